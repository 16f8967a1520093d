/*
 * Binds JS API names called from web pages to executor classes in JsApiRegister, and registers
 * AccountWebViewFragment with StyleRegister under the style key "verify_sys". registerAll only
 * delegates to registerExecutors, so both entry points make the same registrations. @JvmStatic
 * lets Java callers invoke both as static methods.
 */
package com.dalreren.perftest

import com.heytap.webpro.core.StyleRegister
import com.heytap.webpro.jsapi.JsApiRegister
import com.heytap.webpro.jsbridge.executor.JsApis.PrintLogExecutor
import com.heytap.webpro.jsbridge.executor.common.CommonOpenExecutor
import com.platform.account.webview.executor.CloseChainExecutor
import com.platform.account.webview.executor.MakeToastExecutor
import com.platform.account.webview.executor.ReportLogExecutor
import com.platform.account.webview.executor.ReportWebLogExecutor
import com.platform.account.webview.executor.ScreenSecureExecutor
import com.platform.account.webview.executor.StartChainExecutor
import com.platform.account.webview.fragment.AccountWebViewFragment

/** Registers the account web view JS API executors and its fragment style. */
object AccountWebViewRegistry {

    @JvmStatic
    fun registerAll() {
        // Passes no businessId, so the default argument is used.
        registerExecutors()
    }

    @JvmStatic
    fun registerExecutors(businessId: String = "") {
        // Each name is bound to an executor class object, not an instance.
        JsApiRegister.registerJsApiExecutor("vip.reportLog", ReportLogExecutor::class.java)
        JsApiRegister.registerJsApiExecutor("vip.closeChain", CloseChainExecutor::class.java)
        JsApiRegister.registerJsApiExecutor("vip.startChain", StartChainExecutor::class.java)
        // Most names point to account executors; vip.printLog and common.openCandidate point to
        // executors from the webpro jsbridge library.
        JsApiRegister.registerJsApiExecutor("vip.printLog", PrintLogExecutor::class.java)
        JsApiRegister.registerJsApiExecutor("common.openCandidate", CommonOpenExecutor::class.java)
        JsApiRegister.registerJsApiExecutor("vip.forbidScreenShot", ScreenSecureExecutor::class.java)
        JsApiRegister.registerJsApiExecutor("vip.makeToast", MakeToastExecutor::class.java)
        JsApiRegister.registerJsApiExecutor("vip.reportWebLog", ReportWebLogExecutor::class.java)
        StyleRegister.registerFragment("verify_sys", AccountWebViewFragment::class.java)
    }
}
