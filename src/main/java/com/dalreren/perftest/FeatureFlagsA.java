/*
 * Reports a feature flag that is always on, because isEnabled returns true.
 */
package com.dalreren.perftest;

public final class FeatureFlagsA {
    public static boolean isEnabled() {
        return true;
    }
}
