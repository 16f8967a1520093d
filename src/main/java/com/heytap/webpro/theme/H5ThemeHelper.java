package com.heytap.webpro.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import com.dalreren.perftest.StatusBarUtils;
import com.oplus.community.common.utils.AndroidUtilsKt;

/**
 * The web container's theme: whether the app shows its light theme, the status bar after a
 * day/night switch, and the page's dark rendering. The callers name the light-theme check c.
 */
public final class H5ThemeHelper {
    private H5ThemeHelper() {
    }

    /** True when the app is in its light theme (not night mode): status bars then get dark icons. */
    public static boolean c(Context context) {
        return !AndroidUtilsKt.isDarkMode(context);
    }

    /**
     * After a configuration change (day/night switched), sets the page activity's status-bar icons
     * for the new theme: dark icons on the light theme.
     */
    public static void updateStatusBar(Activity activity, Configuration newConfig) {
        boolean night = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        StatusBarUtils.setStatusBarLightMode(activity.getWindow(), !night);
    }

    /** Lets the system darken the page (force dark) or not, where the system supports it. */
    public static void setForceDarkAllowed(WebView webView, boolean forceDark) {
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.setForceDarkAllowed(forceDark);
        }
    }
}
