package com.dalreren.perftest;

/**
 * Class name of the settings advance view model.
 */

public final class SettingsAdvanceViewModelName {
    /**
     * Non-final and public, so any caller can replace the class name at runtime.
     */
    public static String viewModelClassName = "com.oplus.community.publisher.viewmodel.SettingsAdvanceViewModel";
}
