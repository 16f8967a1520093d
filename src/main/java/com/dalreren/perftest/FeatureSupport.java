package com.dalreren.perftest;

/**
 * Feature check with a fixed answer.
 */
public final class FeatureSupport {

    /**
     * Returns whether the feature is supported; always true.
     */
    public static boolean isSupported() {
        // Takes no input and never returns false.
        return true;
    }
}
