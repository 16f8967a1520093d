/*
 * Pairs the login web screen with its presenter: the view supplies its Activity, runs scripts and
 * toggles loading, while the presenter builds the URL, hands out the bridge, sets cookies and
 * handles back presses.
 */
package com.ixlalor.accountsdk.ui.login

import android.app.Activity
import android.webkit.WebView
import com.ixlalor.accountsdk.base.IBasePresenter
import com.ixlalor.accountsdk.base.IBaseView
import com.ixlalor.accountsdk.base.bridge.BaseBridge

interface LoginContract {
    interface View : IBaseView {
        val context: Activity

        fun evaluateJavaScript(script: String)

        fun controlLoading(show: Boolean)
    }

    interface Presenter<T : BaseBridge> : IBasePresenter {
        fun url(url: String, params: String?): String

        fun onBackPressed(category: LoginCategory)

        fun obtainBridge(): T

        fun setWebViewCookies(webView: WebView)
    }
}
