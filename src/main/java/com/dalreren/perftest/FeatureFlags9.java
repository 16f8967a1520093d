/*
 * Feature check whose isAvailable always returns true.
 */
package com.dalreren.perftest;

public final class FeatureFlags9 {
    public static boolean isAvailable() {
        return true;
    }
}
