/*
 * Exposes methods that page JavaScript can call on a bridge object, and routes those calls to
 * native code supplied by subclasses. The invoke entry point checks enableJsBridge and trims a
 * dotted name to its last segment. It then wraps the name, params and callId in a
 * ScriptRequestBody for callNativeMethod and returns that method's string result to the page. The
 * three broadcast entry points forward to registerBroadcast, removeBroadcast and sendBroadcast,
 * whose bodies here are empty.
 */
package com.oplus.community.jsbridge.base

import android.webkit.JavascriptInterface
import com.dalreren.perftest.Logger
import kotlin.text.split

/**
*Description  :jsbridge base bridge,jsbridge interface method can be write in here
**/
abstract class BaseBridge(var handler: BaseBridgeHandler) {

    companion object {
        private const val TAG = "BaseBridge"
    }

    /**
     * enable jsbridge
     */
    abstract fun enableJsBridge(): Boolean

    /**
     * 通过反射调用本地方法
     */
    abstract fun callNativeMethod(body: ScriptRequestBody): String?

    /**
     * 注册广播，供给H5调用
     */
    fun registerBroadcast(broadcastName: String?) {

    }

    /**
     * 取消广播
     */
    fun removeBroadcast(broadcastName: String?) {

    }

    /**
     * 发送广播
     */
    fun sendBroadcast(broadcastName: String?, params: String?) {
    }

    /**
     * html调用注册广播
     *
     */
    @JavascriptInterface
    fun registerBroadcastReceiver(broadcastName: String?, broadcast: String?) {
        registerBroadcast(broadcastName)
    }

    /**
     * h5调用移除广播
     */
    @JavascriptInterface
    fun removeBroadcastReceiver(broadcastName: String?) {
        removeBroadcast(broadcastName)
    }

    /**
     * 发送广播
     */
    @JavascriptInterface
    fun broadcast(broadcastName: String?, params: String?) {
        sendBroadcast(broadcastName, params)
    }


    /**
     * 调用 Native 方法
     * 方法名取 name 中最后一个 "." 之后的部分
     */
    @JavascriptInterface
    operator fun invoke(
        name: String, params: String?, callId: String?
    ): String? {
        Logger.d(TAG, "invoke name = $name params = $params callId = $callId")
        // When the subclass turns the bridge off, the page gets null and no native method is
        // called.
        if (!enableJsBridge()) return null
        var methodName = name
        // For example, "app.user.getInfo" becomes "getInfo", while a name with no dot is used as
        // given.
        if (name.contains(".") && name.split(".").isNotEmpty()) {
            methodName = name.split(".").last()
        }
        Logger.d(TAG, "invoke methodName = $methodName params = $params callId = $callId")
        return callNativeMethod(
            ScriptRequestBody(methodName, params, callId)
        )
    }
}
