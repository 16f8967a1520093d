package com.dalreren.perftest

import android.webkit.JavascriptInterface
import com.heytap.store.platform.tools.ThreadUtils

/**
 * The bridge that the community's pages call inside the store's web screen: the screen they were
 * opened from ([source]) and a sign-in request.
 */
class CmyAppJsBridge(private val source: String) {

    @JavascriptInterface
    fun getSource(): String = source

    @JavascriptInterface
    fun isLogin(): Boolean = LoginSession.isLoggedIn()

    @JavascriptInterface
    fun login() {
        ThreadUtils.runOnUiThread { LoginSession.launchLogin(source) }
    }
}
