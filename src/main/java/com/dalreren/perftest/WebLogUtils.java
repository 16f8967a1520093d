package com.dalreren.perftest;

import android.app.Activity;

/**
 * The name a web log is filed under: the page's activity.
 */
public final class WebLogUtils {
    private WebLogUtils() {
    }

    public static String getPageName(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
