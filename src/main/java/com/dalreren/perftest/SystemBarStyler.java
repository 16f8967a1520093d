package com.dalreren.perftest;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Window;

/**
 * Styles a screen's status bar for its theme: dark icons on the light (day) theme, light icons in
 * night mode.
 */
public final class SystemBarStyler {
    private SystemBarStyler() {
    }

    public static void applyStyle(Window window, Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        StatusBarUtils.setStatusBarLightMode(window, night != Configuration.UI_MODE_NIGHT_YES);
    }
}
