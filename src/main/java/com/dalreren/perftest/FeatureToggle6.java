/*
 * Feature flag that is fixed on: isEnabled always returns true.
 */
package com.dalreren.perftest;

public final class FeatureToggle6 {
    public static boolean isEnabled() {
        return true;
    }
}
