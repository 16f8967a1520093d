/*
 * Parses a script's JSON request with Gson and dispatches it through the handler by its method
 * name, returning the handler's string result. Any failure comes back as a ScriptResponseBody JSON
 * string rather than an exception: code 304 when the name cannot be dispatched, 500 for anything
 * else. Asynchronous calls are only logged.
 */
package com.ixlalor.accountsdk.ui.login.bridge

import com.google.gson.Gson
import com.ixlalor.accountsdk.base.bridge.BaseBridge
import com.ixlalor.accountsdk.base.bridge.NotFoundMethod
import com.ixlalor.accountsdk.base.bridge.ScriptRequestBody
import com.ixlalor.accountsdk.base.bridge.ScriptResponseBody
import com.ixlalor.accountsdk.utils.Logger

class LoginBridge(handler: LoginBridgeHandler, var callBack: LoginBridgeCallBack?) :
    BaseBridge(handler) {

    override fun sync(params: String?): String? {
        return try {
            Logger.d("onSyncEvent")
            val body = Gson().fromJson(params, ScriptRequestBody::class.java)
            // dispatch to the handler method named by the request
            handler.invoke(
                body.method, handler, body, callBack
            ) as String?
        } catch (m: NotFoundMethod) {
            // The raw params are echoed back as the message, and null params become an empty
            // string.
            ScriptResponseBody("", "", 304, params ?: "").toJson()
        } catch (e: Exception) {
            val errorMsg = StringBuilder()
            errorMsg.append("$params\n${e.message}")
            Logger.d("onSyncEvent Exception:${e.message}")
            ScriptResponseBody("", "", 500, errorMsg.toString()).toJson()
        }

    }

    override fun async(params: String?) {
        Logger.d("onAsyncEvent：$params")
    }
}
