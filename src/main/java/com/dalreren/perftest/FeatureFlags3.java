package com.dalreren.perftest;

import android.os.Build;

/**
 * What the system lets an app set on its windows.
 */
public final class FeatureFlags3 {
    private FeatureFlags3() {
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isStatusBarColorSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isNavigationBarColorSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
