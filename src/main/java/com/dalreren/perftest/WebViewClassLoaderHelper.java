/*
 * Returns the class loader used by the WebView implementation; callers need API level 28 or
 * higher.
 */
package com.dalreren.perftest;

import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.P)
public class WebViewClassLoaderHelper {
    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }
}
