/*
 * Hands a script request to the native handler by method name and returns its JSON string. Any
 * failure is turned into an error reply that carries the request's call id.
 */
package com.ixlalor.community.jsbridge.bridge

import com.ixlalor.community.jsbridge.base.BaseBridge
import com.ixlalor.community.jsbridge.base.BaseBridgeHandler
import com.ixlalor.community.jsbridge.base.IBaseBridgeCallBack
import com.ixlalor.community.jsbridge.base.NotFoundMethod
import com.ixlalor.community.jsbridge.base.ScriptRequestBody
import com.ixlalor.community.jsbridge.base.ScriptResponseBody

import utils.JsonUtils
import com.dalreren.perftest.Logger

open class ComBridge(
    bridgeHandler: BaseBridgeHandler,
    var callback: IBaseBridgeCallBack<ScriptResponseBody>?
) : BaseBridge(bridgeHandler) {

    companion object {
        private const val TAG = "ComBridge"
    }

    override fun callNativeMethod(request: ScriptRequestBody): String {
        return try {
            // A null method name becomes the empty string. If the handler result is null or not a
            // String, the cast throws, and the generic catch below answers with code 300.
            handler.invoke(request.method ?: "", handler, request, callback) as String
        } catch (exception: NotFoundMethod) {
            // A NotFoundMethod is answered with code 304 and an empty payload, and the request
            // itself is not logged.
            Logger.debug(TAG, "callNativeMethod NotFoundMethod")
            ScriptResponseBody(
                request.callId, "", 304
            ).toJson()
        } catch (e: Exception) {
            // Every other exception logs the whole request as JSON, followed by the exception
            // message.
            Logger.log("callNativeMethod Exception:${JsonUtils.toJson(request) + " \n " + e.message}")
            ScriptResponseBody(
                request.callId, "", 300
            ).toJson()
        }
    }
}
