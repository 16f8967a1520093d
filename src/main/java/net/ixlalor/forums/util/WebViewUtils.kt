package net.ixlalor.forums.util

import android.webkit.WebView

object WebViewUtils {

    /**
     * disable file and content access of the web view
     */
    fun disableFileAccess(webView: WebView) {

        // All four flags are turned off together, which blocks file: and content: URL loading,
        // including reads from file-origin pages.
        with(webView.settings) {
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            allowContentAccess = false
        }
    }
}
