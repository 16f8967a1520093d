/*
 * Feature check whose isEnabled returns true on every call and holds no state.
 */
package com.dalreren.perftest;

public final class AlwaysEnabled {

    /**
     * Returns {@code true}
     */
    public static boolean isEnabled() {
        return true;
    }

}
