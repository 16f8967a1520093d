/*
 * Stand-in for the device vendor's standard-id service (the open anonymous ids a phone's system
 * hands to apps once the user agrees), which no served package provides. This host has no such
 * service, so it reports no ids: the map is empty, as on a phone without the service.
 */
package com.dalreren.perftest;

import java.util.Collections;
import java.util.Map;

public final class VendorStdIds implements StdIdsProvider {
    @Override
    public Map<String, String> getStdIds() {
        return Collections.emptyMap();
    }
}
