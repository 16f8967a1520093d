/*
 * Turns JSON strings from script into ScriptRequestBody objects and dispatches them by method name
 * through the handler's invoke, passing the handler, the request and the MemberBridgeCallBack
 * along. sync hands the invoked method's String result straight back to the caller. async discards
 * that result and relies on the callback to answer. Both turn an unknown method into a response
 * with code 1001 and any other exception into code 1000.
 */
package com.ixlalor.membership.sdk.ui.member.bridge

import com.google.gson.Gson
import com.ixlalor.membership.sdk.base.bridge.BaseBridge
import com.ixlalor.membership.sdk.base.bridge.BaseBridgeHandler
import com.ixlalor.membership.sdk.base.bridge.ScriptRequestBody
import com.ixlalor.membership.sdk.base.bridge.ScriptResponseBody
import com.ixlalor.membership.sdk.ui.member.MemberContract.Model.MemberBridgeCallBack
import com.ixlalor.membership.sdk.utils.LogUtils

class MemberBridge constructor(
    var callBack: MemberBridgeCallBack, handler: MemberBridgeHandler
) : BaseBridge(handler) {

    override fun sync(params: String?): String? {
        var result: String? = null

        try {
            LogUtils.d("sync params：" + params)
            // JSON that parses to null, such as a null params, fails at this typed assignment and
            // is answered with code 1000.
            val request: ScriptRequestBody = Gson().fromJson<ScriptRequestBody>(params, ScriptRequestBody::class.java)
            result = handler.invoke(request.method?:"", handler, request, callBack) as String?
        } catch (e: BaseBridgeHandler.NotFoundMethodException) {
            result = ScriptResponseBody("", "", "1001", e.message).toJson()
        } catch (e: Exception) {
            result = ScriptResponseBody("", "", "1000", e.message).toJson()
        }
        return result
    }

    override fun async(params: String?) {
        var request: ScriptRequestBody? = null
        try {
            LogUtils.d("async params：" + params)

            request = Gson().fromJson<ScriptRequestBody>(params, ScriptRequestBody::class.java)
            handler.invoke(request.method ?: "", handler, request, callBack)
        } catch (e: BaseBridgeHandler.NotFoundMethodException) {
            // request is still null if parsing threw, so the error reply then carries an empty
            // method name; otherwise it echoes the method that was requested.
            callBack.callBackScript(
                ScriptResponseBody(
                    request?.method ?: "", "", "1001", e.message
                )
            )
        } catch (e: Exception) {
            callBack.callBackScript(
                ScriptResponseBody(
                    request?.method ?: "", "", "1000", e.message
                )
            )
        }
    }

}
