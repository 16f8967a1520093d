/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.COUINavigationBarUtil (the vendor UI
 * library's reading of the system's navigation mode). Only the members that the code calls.
 */
package com.garberex.appcompat.panel;

import android.content.Context;
import android.provider.Settings;

public final class COUINavigationBarUtil {

    /** Settings.Secure's navigation_mode for gesture navigation (0: three buttons, 1: two buttons). */
    private static final int NAV_BAR_MODE_GESTURAL = 2;

    private COUINavigationBarUtil() {
    }

    public static boolean isGestureNavigation(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == NAV_BAR_MODE_GESTURAL;
    }
}
