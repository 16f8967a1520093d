/*
 * Reports the feature as enabled: isEnabled returns true unconditionally.
 */
package com.dalreren.perftest;

public final class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
