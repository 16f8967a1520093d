/*
 * Feature check that never varies: isEnabled unconditionally returns true.
 */
package com.dalreren.perftest;

public final class FeatureToggle5 {
    public static boolean isEnabled() {
        return true;
    }
}
