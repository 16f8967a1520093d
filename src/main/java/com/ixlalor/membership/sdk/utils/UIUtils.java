package com.ixlalor.membership.sdk.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Look of the member pages' windows. */
public final class UIUtils {

    private UIUtils() {
    }

    /**
     * Gives the status bar the page's background (white, or black in night mode) with icons that
     * stay readable on it.
     */
    public static void setStatusbarColor(Activity activity) {
        Window window = activity.getWindow();
        boolean night = (activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        window.setStatusBarColor(night ? Color.BLACK : Color.WHITE);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (night) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
