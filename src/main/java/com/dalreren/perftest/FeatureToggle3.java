/*
 * Reports a feature flag that is hard-coded to always return true.
 */
package com.dalreren.perftest;

public final class FeatureToggle3 {
    public static boolean isEnabled() {
        return true;
    }
}
