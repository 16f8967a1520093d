package io.galvafen.library.util;

import android.app.Activity;

public class ThemeUtils {

    /**
     * Sets the activity's theme; recreate restarts it so that a theme set after its views exist shows.
     */
    public static void applyTheme(Activity activity, int themeResId, boolean beforeContent) {
        activity.setTheme(themeResId);
        if (!beforeContent) {
            activity.recreate();
        }
    }

    public static void applyCustomTheme(Activity activity, int themeResId, boolean beforeContent) {
        applyTheme(activity, themeResId, beforeContent);
    }
}
