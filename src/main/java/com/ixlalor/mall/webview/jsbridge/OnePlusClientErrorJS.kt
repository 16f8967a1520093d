/*
 * Gives page scripts three callable error hooks, each accepting a numeric code and a message and
 * returning nothing to the page.
 */
package com.ixlalor.mall.webview.jsbridge

import android.webkit.JavascriptInterface

class OnePlusClientErrorJS {

    @JavascriptInterface
    fun connectError(code: Int, message: String) {
    }

    @JavascriptInterface
    fun apiError(code: Int, message: String) {
    }

    @JavascriptInterface
    fun error(code: Int, message: String) {
    }
}
