package com.dalreren.perftest;

/**
 * Flag helper that is always enabled.
 */
public final class AlwaysOnFlag {

    /**
     * Returns {@code true}
     */
    public static boolean isEnabled() {
        // Flag helper that reports enabled on every call.
        return true;
    }

}
