/*
 * The support check has no condition and always returns true.
 */
package com.dalreren.perftest;

public final class FeatureToggle4 {
    public static boolean isSupported() {
        return true;
    }
}
