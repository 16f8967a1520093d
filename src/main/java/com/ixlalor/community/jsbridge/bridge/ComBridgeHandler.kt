/*
 * Lists the bridge methods a script can name. Each one forwards the request's call id, and params
 * where needed, to the same-named ComBridgeCallback method. It returns that method's JSON string,
 * or null when the callback is null; a null request gives a null call id.
 */
package com.ixlalor.community.jsbridge.bridge

import com.ixlalor.community.jsbridge.base.BaseBridgeHandler
import com.ixlalor.community.jsbridge.base.ScriptRequestBody

open class ComBridgeHandler : BaseBridgeHandler() {
    fun getDeviceInfo(request: ScriptRequestBody?, callback: ComBridgeCallback?) =
        callback?.getDeviceInfo(request?.callId)

    fun getToken(request: ScriptRequestBody?, callback: ComBridgeCallback?) =
        callback?.getToken(request?.callId)

    fun goBack(request: ScriptRequestBody?, callback: ComBridgeCallback?) =
        callback?.goBack(request?.callId)

    fun reqLogin(request: ScriptRequestBody?, callback: ComBridgeCallback?) =
        callback?.reqLogin(request?.callId)

    fun onDomLoadFinish(request: ScriptRequestBody?, callback: ComBridgeCallback?) =
        callback?.onDomLoadFinish(request?.callId)

    /**
     * The event name is fixed to "H5", and the request params become the event's JSON fields.
     */
    fun logEvent(request: ScriptRequestBody?, callback: ComBridgeCallback?) =
        callback?.logEvent(request?.callId, "H5", request?.params)

    fun hasToken(request: ScriptRequestBody?, callback: ComBridgeCallback?) =
        callback?.hasToken(request?.callId, request?.params)

    fun hideToolbar(request: ScriptRequestBody?, callback: ComBridgeCallback?) =
        callback?.hideToolbar(request?.callId, request?.params)
}
