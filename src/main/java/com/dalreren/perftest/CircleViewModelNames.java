package com.dalreren.perftest;

/**
 * Helper to get circle viewmodel class names.
 */
public final class CircleViewModelNames {
    /**
     * Stored as a plain string and not a class reference; this field is public, static and not
     * final, so callers can reassign it.
     */
    public static String createCircleViewModelClassName = "com.oplus.community.circle.ui.viewmodel.CreateCircleViewModel";
}
