/*
 * Methods that web page JavaScript can call: async and sync events pass their raw strings to
 * subclass handlers, and method checks go to the shared handler.
 */
package com.ixlalor.membership.sdk.base.bridge

import android.webkit.JavascriptInterface

abstract class BaseBridge(var handler: BaseBridgeHandler) {

    @JavascriptInterface
    fun onAsyncEvent(event: String?) {
        async(event)
    }

    @JavascriptInterface
    fun onSyncEvent(event: String?): String? {
        return sync(event)
    }

    @JavascriptInterface
    fun checkMethodExist(methodName: String) :Boolean{
        return handler.hasMethod(methodName)
    }
    abstract fun sync(params: String?): String?

    abstract fun async(params: String?)

}
