/*
 * Object exposed to page JavaScript, whose annotated methods are the bridge's entry points. invoke
 * strips any dotted prefix from the method name, packs the name, the JSON parameter string and the
 * callback id into a ScriptRequestBody, and returns whatever the subclass's callNativeMethod
 * produces. Each broadcast entry point delegates to a plain method of the same purpose whose body
 * is empty here. The handler property is held for subclasses, and the base class itself never
 * reads it.
 */
package com.ixlalor.community.jsbridge.base

import android.webkit.JavascriptInterface

import com.dalreren.perftest.Logger

abstract class BaseBridge(var handler: BaseBridgeHandler) {

    @JavascriptInterface
    fun invoke(methodName: String, jsonParams: String?, callbackId: String?): String {
        Logger.debug(TAG, "invoke name = $methodName params = $jsonParams callId = $callbackId")
        var finalMethodName = methodName
        // E.g. "user.getInfo" becomes "getInfo"; a name without a dot is used as is.
        if (finalMethodName.contains(".")) {
            finalMethodName.split(".").takeIf { it.isNotEmpty() }?.let {
                finalMethodName = it[it.size - 1]
            }
        }
        Logger.debug(
            TAG,
            "invoke methodName = $finalMethodName params = $jsonParams callId = $callbackId"
        )
        val requestBody = ScriptRequestBody(finalMethodName, jsonParams, callbackId)
        return callNativeMethod(requestBody)
    }

    abstract fun callNativeMethod(scriptRequestBody: ScriptRequestBody): String

    @JavascriptInterface
    fun broadcast(action: String?, params: String?) {
        sendBroadcast(action, params)
    }

    fun sendBroadcast(action: String?, params: String?) {
    }

    @JavascriptInterface
    fun registerBroadcastReceiver(action: String?, callback: String?) {
        registerBroadcast(action)
    }

    fun registerBroadcast(action: String?) {
    }

    @JavascriptInterface
    fun removeBroadcastReceiver(action: String?) {
        removeBroadcast(action)
    }

    fun removeBroadcast(action: String?) {
    }


    companion object {
        private const val TAG = "BaseBridge"
    }
}
