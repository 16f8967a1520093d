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

    /** This is the export (overseas) build of the program: export-only sizes and options apply. */
    public static boolean isExportVersion() {
        return true;
    }
}
