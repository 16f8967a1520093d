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

    private static final VideoLinkProvider VIDEO_LINK_PROVIDER = new DefaultVideoLinkProvider();

    /** The provider of playable video links and readable counts. */
    public static VideoLinkProvider videoLinkProvider() {
        return VIDEO_LINK_PROVIDER;
    }
}
