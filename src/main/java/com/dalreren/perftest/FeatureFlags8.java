/*
 * Reports a flag that is hard-coded on, returning true on every call.
 */
package com.dalreren.perftest;

public final class FeatureFlags8 {
    public static boolean isEnabled() {
        return true;
    }
}
