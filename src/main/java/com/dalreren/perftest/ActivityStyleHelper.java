package com.dalreren.perftest;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * Styles the account SDK's panel activities: the given theme (none for 0) and see-through system
 * bars, so that only the bottom sheet the activity hosts shows.
 */
public final class ActivityStyleHelper {
    private ActivityStyleHelper() {
    }

    public static void apply(Activity activity, int themeResId) {
        if (themeResId != 0) {
            activity.setTheme(themeResId);
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
