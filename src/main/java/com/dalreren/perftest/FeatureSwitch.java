package com.dalreren.perftest;

public final class FeatureSwitch {
    /**
     * Always returns true; callers that branch on it always take the enabled path.
     */
    public static boolean isEnabled() {
        return true;
    }

    /** Profiles show how long a user has been a member in years, not days. */
    public static boolean showJoinDays() {
        return false;
    }
}
