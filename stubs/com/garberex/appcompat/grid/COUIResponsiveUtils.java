/*
 * Stand-in for the vendor class com.garberex.appcompat.grid.COUIResponsiveUtils (the vendor UI
 * library's window size classes). Only the members that the code calls.
 */
package com.garberex.appcompat.grid;

import android.content.Context;

public final class COUIResponsiveUtils {

    /** Below this width (dp) a window counts as small, as Android's compact width class. */
    private static final int SMALL_SCREEN_MAX_WIDTH_DP = 600;

    private COUIResponsiveUtils() {
    }

    /** Whether a window widthPx pixels wide is a small one (narrower than 600 dp). */
    public static boolean isSmallScreen(Context context, int widthPx) {
        float density = context.getResources().getDisplayMetrics().density;
        return widthPx / density < SMALL_SCREEN_MAX_WIDTH_DP;
    }
}
