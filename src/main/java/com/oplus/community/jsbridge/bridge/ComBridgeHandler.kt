/*
 * Turns each named bridge call into a call on a ComBridgeCallback. Every public method takes the
 * request and callback that ComBridge passes to handler.invoke. Each returns whatever string the
 * callback gives back. The handler keeps no state, so calls may come in any order. A null callback
 * makes every method return null without side effects.
 */
package com.oplus.community.jsbridge.bridge

import com.oplus.community.jsbridge.base.BaseBridgeHandler
import com.oplus.community.jsbridge.base.ScriptRequestBody

/**
 * The entrance of handling the JS bridge method.
 */
class ComBridgeHandler : BaseBridgeHandler() {

    /**
     * Only the callId is forwarded; any params in the request are dropped.
     */
    fun notifyDecorationUpdate(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.handleNotifyDecorationUpdate(request?.callId)

    /**
     * A null request still reaches the callback, with both callId and params as null.
     */
    fun handleComment(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.handleComment(request?.callId, request?.params)

    fun startActivity(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.startActivity(request?.callId, request?.params)

    fun transferData(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.transferData(request?.callId, request?.params)

    fun open(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.open(request?.callId, request?.params)

    fun openByBrowser(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.openByBrowser(request?.callId, request?.params)

    /**
     * Passes only the callId, so page data sent with this call is ignored.
     */
    fun onDomLoadFinish(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.onDomLoadFinish(request?.callId)

    fun hasToken(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.hasToken(request?.callId, request?.params)

    /**
     * Takes no params. The reply depends only on the callback and the callId.
     */
    fun getToken(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.getToken(request?.callId)

    /**
     * Forwards only the callId, like getToken.
     */
    fun getDeviceInfo(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.getDeviceInfo(request?.callId)

    /**
     * Any params sent with the login request are not passed on.
     */
    fun reqLogin(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.reqLogin(request?.callId)

    fun shareData(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.shareData(request?.callId, request?.params)

    /**
     * Only the callId is passed, so the callback cannot tell where the page asked to go.
     */
    fun goBack(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.goBack(request?.callId)

    /**
     * Adds the fixed source label "H5" as the middle argument. This tags every event logged
     * through here as coming from the web page, whatever the params hold.
     */
    fun logEvent(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.logEvent(request?.callId, "H5", request?.params)

    /**
     * Forwards both callId and params unchanged. getGUID below does the same.
     */
    fun getOUID(
        request: ScriptRequestBody?, callback: ComBridgeCallback?
    ): String? = callback?.getOUID(request?.callId, request?.params)

    fun getGUID(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.getGUID(request?.callId, request?.params)

    fun handleHomeSearchDisplayState(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? =
        callback?.handleHomeSearchDisplayState(request?.callId, request?.params)

    fun handleThread(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.handleThread(request?.callId, request?.params)

    /**
     * The params are passed through as given. Turning them into a StatusBarInfo is left to the
     * callback.
     */
    fun modifyStatusBar(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.modifyStatusBar(request?.callId, request?.params)

    /**
     * As with modifyStatusBar, raw params go to the callback, which can read them as a
     * ToolbarInfo.
     */
    fun hideToolbar(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.hideToolbar(request?.callId, request?.params)

    fun verifyAccount(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.verifyAccount(request?.callId, request?.params)

    fun notifyAccountDeactivated(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.notifyAccountDeactivated(request?.callId, request?.params)

    fun openLink(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.openLink(request?.callId, request?.params)

    fun openPath(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.openPath(request?.callId, request?.params)

    /**
     * Passes callId and params straight through. Any checks before ending the app happen in the
     * callback.
     */
    fun killApp(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.killApp(request?.callId, request?.params)

    /**
     * Like the other two-argument methods, both values are forwarded without checks.
     */
    fun getClientContext(
        request: ScriptRequestBody?,
        callback: ComBridgeCallback?
    ): String? = callback?.getClientContext(request?.callId, request?.params)
}
