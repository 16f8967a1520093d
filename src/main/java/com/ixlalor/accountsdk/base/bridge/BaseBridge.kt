/*
 * Bridge whose annotated methods a WebView can call from JavaScript; method checks go to the
 * handler, while sync and async calls go to the subclass implementations.
 */
package com.ixlalor.accountsdk.base.bridge

import android.webkit.JavascriptInterface

open abstract class BaseBridge(var handler: BaseBridgeHandler) {

    @JavascriptInterface
    fun checkMethodExist(methodName: String?): Boolean {
        return handler.hasMethod(methodName)
    }

    @JavascriptInterface
    fun onSyncEvent(params: String?): String? {
        return sync(params)
    }

    @JavascriptInterface
    fun onAsyncEvent(params: String?) {
        return async(params)
    }

    abstract fun sync(params: String?): String?

    abstract fun async(params: String?)
}
