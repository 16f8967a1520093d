/*
 * Returns a fresh, empty header map for every URL, so no headers are added.
 */
package com.dalreren.perftest;

import java.util.HashMap;
import java.util.Map;

public class HttpHeaderProvider implements HeaderProvider2 {
    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
