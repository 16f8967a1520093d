/*
 * Reports a flag whose isEnabled always returns true.
 */
package com.dalreren.perftest;

public final class FeatureFlags5 {
    public static boolean isEnabled() {
        return true;
    }
}
