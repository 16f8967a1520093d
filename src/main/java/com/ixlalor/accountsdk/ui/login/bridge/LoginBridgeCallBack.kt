/*
 * Receives the events LoginBridgeHandler forwards from script calls so the hosting login screen
 * can act on them. The handler always calls it null-safely, so with no callback set those events
 * are dropped.
 */
package com.ixlalor.accountsdk.ui.login.bridge

import com.ixlalor.accountsdk.base.bridge.IBaseBridgeCallBack
import com.ixlalor.accountsdk.base.bridge.ScriptResponseBody

interface LoginBridgeCallBack : IBaseBridgeCallBack<ScriptResponseBody?> {

    fun onLoginSuccess(token: String, info: String)

    fun onLoginCancel()

    fun finishLoginPage()

    fun onHeyAuthSuccess(token: String)

    fun loginout()

    fun showToast(toast: String)

    fun startNormalActivity(url:String)

    fun controlLoading(show:Boolean)

}
