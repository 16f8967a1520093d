package com.dalreren.perftest;

import android.os.Build;

/**
 * Which system-bar features the platform offers: translucent status bar (API 19), coloured and
 * transparent system bars (API 21), light status-bar icons (API 23), light navigation-bar icons
 * (API 26).
 */
public final class SystemUiSupport {
    private SystemUiSupport() {
    }

    public static boolean supportsTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean supportsSystemBarBackgrounds() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isTransparentStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isSystemBarColorSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean supportsLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean supportsLightNavigationBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
