package com.dalreren.perftest;

import android.content.Context;

import com.platform.account.webview.api.config.AppConfig;

/**
 * Static holder for the shared AppConfig, set once by setConfig.
 */
public class AppConfigHolder {
    private static AppConfig config;

    public static AppConfig getConfig() {
        return config;
    }

    /**
     * Throws NullPointerException if setConfig has not run yet.
     */
    public static Context getContext() {
        return config.getContext();
    }

    public static void setConfig(AppConfig config) {
        AppConfigHolder.config = config;
    }

    /**
     * Whether the article reader asks the second version of the browsing-task check. The server
     * setting that turns it on is not part of this program, so the first version is asked.
     */
    public static boolean isBrowsingTaskV2Enabled() {
        return false;
    }

    /**
     * Whether the check-in dialog's extra-reward flag is switched off. No configuration the program
     * reads in this build switches it off, so it is on.
     */
    public static boolean isCheckInExtendsOff() {
        return false;
    }

    /**
     * Whether the check-in dialog's extra-reward flag is hidden; as with isCheckInExtendsOff, nothing
     * hides it in this build.
     */
    public static boolean isCheckInExtendsHidden() {
        return false;
    }
}
