/*
 * Reports a feature switch that is always on: isEnabled returns true unconditionally.
 */
package com.dalreren.perftest;

public final class FeatureSwitch2 {
    public static boolean isEnabled() {
        return true;
    }
}
