package com.dalreren.perftest;

import android.app.Activity;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Sets the status bar's icon style for a page: dark mode draws dark icons and text (for a light
 * page behind them), otherwise light ones.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(dark);
    }
}
