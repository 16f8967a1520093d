package com.heytap.webpro.theme;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.oplus.community.common.utils.AndroidUtilsKt;

/**
 * The web container's theme: whether the app shows its light theme, and the page's dark
 * rendering. The callers name the members c and f.
 */
public final class H5ThemeHelper {
    private H5ThemeHelper() {
    }

    /** True when the app is in its light theme (not night mode): status bars then get dark icons. */
    public static boolean c(Context context) {
        return !AndroidUtilsKt.isDarkMode(context);
    }

    /** Lets the system darken the page (force dark) or not, where the system supports it. */
    public static void f(WebView webView, boolean forceDark) {
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.setForceDarkAllowed(forceDark);
        }
    }
}
