package com.dalreren.perftest

import android.webkit.WebView

/**
 * Whether this device has a usable WebView, so that the WebView cache may be set up at start.
 */
object WebViewSupport {
    @JvmStatic
    fun isEnabled(): Boolean = runCatching { WebView.getCurrentWebViewPackage() != null }.getOrDefault(false)
}
