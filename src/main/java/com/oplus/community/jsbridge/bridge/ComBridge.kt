/*
 * Forwards script requests from a web page to a native handler and always returns a JSON string.
 * Any exception becomes an error reply instead of reaching the page.
 */
package com.oplus.community.jsbridge.bridge

import com.dalreren.perftest.JsonUtils
import com.dalreren.perftest.Logger
import com.oplus.community.jsbridge.base.BaseBridge
import com.oplus.community.jsbridge.base.BaseBridgeHandler
import com.oplus.community.jsbridge.base.IBaseBridgeCallBack
import com.ixlalor.community.jsbridge.base.NotFoundMethod
import com.oplus.community.jsbridge.base.ScriptRequestBody
import com.oplus.community.jsbridge.base.ScriptResponseBody

class ComBridge constructor(
    bridgeHandler: BaseBridgeHandler,
    private var callback: IBaseBridgeCallBack<ScriptResponseBody>?,
    private var getEnableJsBridge: (() -> Boolean)? = null
) : BaseBridge(bridgeHandler) {

    companion object {
        private const val TAG = "ComBridge"
    }

    /**
     * With no supplier the bridge counts as enabled. The supplier is asked again on every call, so
     * the answer can change at runtime.
     */
    override fun enableJsBridge(): Boolean = getEnableJsBridge?.invoke() ?: true

    override fun callNativeMethod(request: ScriptRequestBody): String {
        return try {
            Logger.info(TAG, "request = $request")
            // A null method name is passed on as an empty string. A null or non-String result
            // fails the cast and is caught below as code 300.
            handler.invoke(request.method.orEmpty(), handler, request, callback) as String
        } catch (e: NotFoundMethod) {
            Logger.info(TAG, "callNativeMethod NotFoundMethod")
            // Both error replies keep the request's callId and empty params. Code 304 marks an
            // unknown method; 300 marks any other failure.
            ScriptResponseBody(
                callId = request.callId, params = "",
                code = 304
            ).toJson()
        } catch (e: Exception) {
            Logger.error(TAG, "callNativeMethod Exception:${JsonUtils.toJson(request) + " \n " + e.message}")
            ScriptResponseBody(callId = request.callId,params = "",code = 300).toJson()
        }
    }
}
