package com.dalreren.perftest;

/**
 * Holds the fully qualified class name of the poll view model.
 */
public final class PollViewModelName {
    /**
     * The field is public and not final, so any caller can replace the stored name.
     */
    public static String className = "com.oplus.community.publisher.viewmodel.PollViewModel";
}
