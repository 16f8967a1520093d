/*
 * Reports the toggle as always on: isEnabled returns true with no stored state.
 */
package com.dalreren.perftest;

public final class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }

}
