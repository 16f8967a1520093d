package com.dalreren.perftest;

/**
 * Holds the fully qualified class name of the system message view model.
 */
public final class SystemMessageViewModelName {
    /**
     * The field is public and not final, so any caller can replace the stored name.
     */
    public static String className = "com.oplus.community.social.viewmodel.SystemMessageViewModel";
}
