/*
 * Lets the page drive login and account actions through LoginSession, posting most of them to the
 * UI thread. The Context is held weakly, and when it is an Activity it is finished after a login
 * succeeds or the login page is cancelled. getUserName answers synchronously on the bridge thread.
 */
package com.ixlalor.mall.webview.jsbridge

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface

import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.base.core.util.postDelayed
import com.heytap.store.platform.tools.ThreadUtils
import com.dalreren.perftest.AnalyticsTracker2
import com.dalreren.perftest.clientLoginCancelScript
import com.dalreren.perftest.LoginSession
import com.dalreren.perftest.NativeActions
import com.ixlalor.mall.webview.CommonWebActivity

import java.lang.ref.WeakReference

class OnePlusClientUserJS(
    private val weakReference: WeakReference<Context>,
) {
    @JavascriptInterface
    fun login() {
        ThreadUtils.runOnUiThread {
            // initLogin runs before every login request, with "H5" passed as the login source.
            LoginSession.initLogin()
            LoginSession.login("H5")
        }
    }

    @JavascriptInterface
    fun loginSuccess(token: String, info: String) {
        ThreadUtils.runOnUiThread {
            // The token is saved before tracking and finishing, so the session already holds it
            // when the activity closes.
            LoginSession.saveLoginInfo(token, info)
            AnalyticsTracker2.trackEvent("Login_H5_Success")
            (weakReference.get() as? Activity)?.finish()
        }
    }

    @JavascriptInterface
    fun getUserName(): String {
        // The page gets "" rather than a stale name when no one is logged in.
        return if (LoginSession.isLogin()) LoginSession.getUserName() else ""
    }

    @JavascriptInterface
    fun addAddress() {
        ThreadUtils.runOnUiThread {
            val context = weakReference.get() ?: return@runOnUiThread
            NativeActions.openAddAddressPage(context)
        }
    }

    @JavascriptInterface
    fun refreshUserInfo() {
        ThreadUtils.runOnUiThread {
            LoginSession.refreshUserInfo()
        }
    }

    @JavascriptInterface
    fun retryToken() {
        ThreadUtils.runOnUiThread {
            LoginSession.retryToken()
        }
    }

    @JavascriptInterface
    fun finishLoginPage() {
        ThreadUtils.runOnUiThread {
            // The cancel script is sent for evaluation first.
            RxBus.get().sendEvent("rx_event_evaluate_javascript", clientLoginCancelScript())
            // Finishing waits 500 ms after that event; a Context that is not an Activity is never
            // finished.
            postDelayed(500L) {
                (weakReference.get() as? Activity)?.finish()
            }
        }
    }

    @JavascriptInterface
    fun openSignWithEmailPage(title: String, url: String) {
        ThreadUtils.runOnUiThread {
            val context = weakReference.get() ?: return@runOnUiThread
            // protocol-relative URLs get an explicit https scheme
            val emailLoginUrl = if (url.startsWith("//")) {
                "https:${url}"
            } else {
                url
            }
            CommonWebActivity.startActivity(context, emailLoginUrl)
        }
    }
}
