/*
 * Reports a feature flag that is always enabled and has no state or configuration.
 */
package com.dalreren.perftest;

public final class FeatureToggle7 {

    public static boolean isEnabled() {
        return true;
    }

}
