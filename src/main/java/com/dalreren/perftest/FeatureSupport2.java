/*
 * Feature check whose isEnabled method returns true on every call.
 */
package com.dalreren.perftest;

public final class FeatureSupport2 {

    public static boolean isEnabled() {
        return true;
    }
}
