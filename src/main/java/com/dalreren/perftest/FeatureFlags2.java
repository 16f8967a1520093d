/*
 * Reports a feature as on: isEnabled returns true on every call.
 */
package com.dalreren.perftest;

public final class FeatureFlags2 {
    public static boolean isEnabled() {
        return true;
    }
}
