package com.dalreren.perftest;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the account SDK's panels.
 */
public final class ScreenSizeUtil {
    /** Widths from which a panel no longer fills the screen, and the panel width there (dp). */
    private static final int MEDIUM_SCREEN_DP = 600;
    private static final int PANEL_WIDTH_DP = 480;

    private ScreenSizeUtil() {
    }

    /** The screen's width and height in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** A panel fills a phone's width; on a wider screen it keeps the panel width. */
    public static int calculatePanelWidth(Context context, int screenWidth) {
        float density = context.getResources().getDisplayMetrics().density;
        if (screenWidth < MEDIUM_SCREEN_DP * density) {
            return screenWidth;
        }
        return Math.round(PANEL_WIDTH_DP * density);
    }
}
