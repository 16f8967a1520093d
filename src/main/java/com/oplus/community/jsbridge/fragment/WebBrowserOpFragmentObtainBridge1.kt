/*
 * Bridge callback tied to one fragment's view binding. It passes every constructor callback
 * unchanged to ComBridgeCallback and supplies only the two hooks that run script in the binding's
 * web view. evaluateWindowMethod builds a call to a window function, while evaluateJavascript runs
 * whatever createJavascript produces. Both run asynchronously and only log the value the script
 * returns.
 */
package com.oplus.community.jsbridge.fragment

import androidx.fragment.app.FragmentActivity
import com.dalreren.perftest.Logger
import com.oplus.community.account.util.AccountDeletionHelper
import com.oplus.community.common.entity.JsCommentInfo
import com.oplus.community.common.entity.JsShareData
import com.oplus.community.common.entity.JsThreadInfo
import com.oplus.community.common.entity.JsTransferData
import com.oplus.community.jsbridge.base.ScriptResponseBody
import com.oplus.community.jsbridge.bridge.ComBridgeCallback
import com.oplus.community.jsbridge.bridge.ToolbarInfo
import com.oplus.community.jsbridge.databinding.FragmentWebBrowserOpBinding

class WebBrowserOpFragmentObtainBridge1(
    private val binding: FragmentWebBrowserOpBinding,
    helper: AccountDeletionHelper?,
    hostActivity: () -> FragmentActivity?,
    sendToolbarInfo: (ToolbarInfo) -> Unit,
    sendTransferData: (JsTransferData) -> Unit,
    sendShareData: (JsShareData) -> Unit,
    sendEnterThreadInfo: (JsThreadInfo) -> Unit,
    sendCommentInfo: (JsCommentInfo) -> Unit,
    onJsReady: () -> Unit,
    onFdJsBridgeCallFinish: (Boolean) -> Unit,
    getInterceptResultCode: () -> Int
) : ComBridgeCallback(
    helper,
    hostActivity,
    sendToolbarInfo,
    sendTransferData,
    sendShareData,
    sendEnterThreadInfo,
    sendCommentInfo,
    onJsReady,
    onFdJsBridgeCallFinish,
    getInterceptResultCode
) {

    /**
     * Builds the source by plain concatenation, so params must already be valid JavaScript
     * argument text. For example, jsMethodName "onResume" with params "1" runs window.onResume(1).
     */
    override fun evaluateWindowMethod(scriptResponseBody: ScriptResponseBody) {
        binding.webView.evaluateJavascript("window." + scriptResponseBody.jsMethodName + "(" + scriptResponseBody.params + ")") {
            Logger.d("WebBrowser", "callback $it")
        }
    }

    /**
     * The script text comes from the base class's createJavascript, so its form is decided there.
     */
    override fun evaluateJavascript(scriptResponseBody: ScriptResponseBody) {

        binding.webView.evaluateJavascript(createJavascript(scriptResponseBody)) {
            Logger.d("WebBrowser", "callback $it")
        }
    }

}
