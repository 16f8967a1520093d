/*
 * Runs the native side of each bridge call. Every method builds a ScriptResponseParams JSON string
 * and returns it to the caller straight away. It also posts a ScriptResponseBody to the main
 * thread through the app scope for evaluateJavascript. createJavascript shapes that body into a
 * javascript: call to HeytapJsApi.callback. Some methods also have side effects: goBack finishes
 * the Activity, reqLogin starts login, hasToken posts the session cookie on the bus, and
 * hideToolbar feeds the parsed ToolbarInfo to hideToolbarCallback.
 */
package com.ixlalor.community.jsbridge.bridge

import android.app.Activity
import android.content.Context
import android.webkit.CookieManager

import com.ixlalor.community.bus.LiveDataBus
import com.ixlalor.community.jsbridge.base.IBaseBridgeCallBack
import com.ixlalor.community.jsbridge.base.ScriptResponseBody
import com.ixlalor.community.jsbridge.base.ScriptResponseParams
import com.ixlalor.community.jsbridge.entity.NativeDeviceInfo
import com.ixlalor.community.jsbridge.entity.NativeTokenInfo

import analytics.Analytics
import app.AppConfig
import app.HostConfig

import device.ClientIdentity
import com.heytap.store.base.core.util.DeviceUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import login.LoginHelper

import model.SSOData

import org.json.JSONObject

import utils.JsonUtils
import com.dalreren.perftest.Logger

/**
 * goBack finishes context only when it is an Activity. hideToolbarCallback may be null, and then
 * hideToolbar just replies.
 */
abstract class ComBridgeCallback(
    var context: Context, var hideToolbarCallback: ((info: ToolbarInfo) -> Unit)? = null
) : IBaseBridgeCallBack<ScriptResponseBody> {

    companion object {
        private const val TAG = "ComBridgeCallback"
    }

    fun getDeviceInfo(callId: String?): String? {
        Logger.debug(TAG, "getDeviceInfo")
        var responseInfo: String? = null
        try {
            // If building or serializing the info throws, responseInfo stays null. The page still
            // gets a reply, with null params, and null is returned.
            responseInfo = JsonUtils.toJson(
                ScriptResponseParams(
                    data = NativeDeviceInfo(
                        deviceId = ClientIdentity.getDeviceId(), deviceName = DeviceUtils.getDeviceName()
                    )
                )
            )
        } catch (e: Exception) {
            Logger.debug(TAG, "getDeviceInfo error")
        }
        invokeMethod({
            evaluateJavascript(ScriptResponseBody(callId, responseInfo))
        })
        return responseInfo
    }

    /**
     * This default does nothing, so only the synchronous return value reaches the caller. A
     * subclass must override it for the posted replies to reach the page.
     */
    override fun evaluateJavascript(body: ScriptResponseBody) {}

    fun getToken(callId: String?): String? {
        Logger.debug(TAG, "getToken")
        var responseInfo: String? = null
        try {
            // With no SSO data, gtid is serialized as null while the token is still sent.
            val sso: SSOData? = AppConfig.me.getSsoData()
            responseInfo = JsonUtils.toJson(
                ScriptResponseParams(data = NativeTokenInfo(token = ClientIdentity.getToken(), gtid = sso?.getGtid()))
            )
        } catch (e: Exception) {
            Logger.debug(TAG, "getToken error")
        }
        invokeMethod({
            evaluateJavascript(ScriptResponseBody(callId, responseInfo))
        })
        return responseInfo
    }

    fun goBack(callId: String?): String {
        Logger.debug(TAG, "goBack")
        var responseInfo = JsonUtils.toJson(ScriptResponseParams(data = ScriptResponseParams.TAG_SUCCESS))
        invokeMethod({
            // The reply is evaluated before finish() in the same main-thread block, so the page
            // receives it first.
            evaluateJavascript(ScriptResponseBody(callId, responseInfo))
            (context as? Activity)?.finish()
        })
        return responseInfo
    }

    fun reqLogin(callId: String?): String {
        var responseInfo: String = JsonUtils.toJson(ScriptResponseParams(data = ScriptResponseParams.TAG_SUCCESS))
        invokeMethod({
            evaluateJavascript(ScriptResponseBody(callId, responseInfo))
            // The success reply is sent before login is requested; it does not wait for the login
            // result.
            LoginHelper.requestLogin()
        })
        return responseInfo
    }

    fun onDomLoadFinish(callId: String?): String {
        Logger.debug(TAG, "onDomLoadFinish")
        var responseInfo: String = JsonUtils.toJson(ScriptResponseParams(data = ScriptResponseParams.TAG_SUCCESS))
        invokeMethod({
            evaluateJavascript(ScriptResponseBody(callId, responseInfo))
        })
        return responseInfo
    }

    /**
     * The handler always passes the name "H5". The reply is success even when the params are null
     * or malformed.
     */
    fun logEvent(
        callId: String?, name: String, jsonParams: String?
    ): String {
        Logger.debug(TAG, "name = ${name} jsonParams = ${jsonParams} ")
        Analytics.EventLogger.logEvent(name, {
            try {
                if (jsonParams != null) {
                    val jsonObj = JSONObject(jsonParams)
                    // Each top-level key is added as a string param, so {"a":"1","b":"2"} gives
                    // a=1 and b=2. If a key fails, the loop stops, but params added before it
                    // stay.
                    for (key in jsonObj.keys()) {
                        val value: String = jsonObj.getString(key)
                        param(key, value)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        val responseInfo: String = JsonUtils.toJson(ScriptResponseParams(data = ScriptResponseParams.TAG_SUCCESS))
        invokeMethod({
            evaluateJavascript(ScriptResponseBody(callId, responseInfo))
        })
        return responseInfo
    }

    /**
     * jsonParams is only logged. The answer depends only on the cookies stored for the current
     * host.
     */
    fun hasToken(callId: String?, jsonParams: String?): String {
        Logger.debug(TAG, "callId ${callId}  jsonParams ${jsonParams}")
        var responseInfo = ""
        var cookieString: String? = CookieManager.getInstance().getCookie(HostConfig.current().getHost())
        if (cookieString.isNullOrEmpty()) {
            responseInfo = JsonUtils.toJson(ScriptResponseParams(data = false))
        } else {
            // Given "x=1; opSessionId=abc", the parts are split on ";" and trimmed, so the token
            // is "abc" and the data is true.
            val cookies: Array<String> = cookieString.split(";").toTypedArray()
            var hasToken = false
            cookies.forEach {
                var cookie = it.trim()
                if (cookie.startsWith("opSessionId=")) {
                    // The value is everything after the first "=", so any later "=" characters
                    // stay in the token. If several cookies match, each one is posted.
                    var token = cookie.substring(cookie.indexOf("=") + 1)
                    LiveDataBus.get("event_user_set_cookie_success").a(token)
                    hasToken = true
                }
            }
            responseInfo = JsonUtils.toJson(ScriptResponseParams(data = hasToken))
        }
        invokeMethod({
            evaluateJavascript(ScriptResponseBody(callId, responseInfo))
        })
        return responseInfo
    }

    fun hideToolbar(callId: String?, jsonParams: String?): String {
        val responseInfo: String = JsonUtils.toJson(ScriptResponseParams(data = ScriptResponseParams.TAG_SUCCESS))
        invokeMethod({
            evaluateJavascript(ScriptResponseBody(callId, responseInfo))
            // The reply goes out before parsing. Null or malformed params are caught and logged,
            // and hideToolbarCallback is then not invoked.
            try {
                val info: ToolbarInfo = JsonUtils.fromJson(jsonParams, ToolbarInfo::class.java)
                (hideToolbarCallback)?.invoke(info)
            } catch (e: Exception) {
                Logger.error("tag", "hideToolbar error")
            }
        })
        return responseInfo
    }

    /**
     * callId and params are spliced in unquoted. params is JSON text, so the page receives it as
     * an object literal.
     */
    override fun createJavascript(body: ScriptResponseBody): String =
        "javascript:HeytapJsApi.callback(${body.callId},${body.params})"

    /**
     * Every reply runs later on the main dispatcher, after the calling method has already returned
     * its string. A null block does nothing.
     */
    private fun invokeMethod(block: (() -> Unit)? = null) {
        AppConfig.me.getAppScope().launch(Dispatchers.Main) {
            block?.invoke()
        }
    }
}
