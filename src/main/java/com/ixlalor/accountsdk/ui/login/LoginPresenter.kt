/*
 * Drives the login web screen and answers the page's bridge calls. The activity asks it for the
 * start URL, the cookies and the LoginBridge, to which it passes itself as callback. The callback
 * methods save tokens in AppRepository and forward login, logout, cancel and hey-auth events to
 * AccountSDKReceiver. Replies to the page are wrapped as fromAccountSDK(...) calls and run through
 * the view. Toasts, finishing the page and opening a new page are launched on the main dispatcher.
 */
package com.ixlalor.accountsdk.ui.login

import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import com.google.gson.Gson
import com.ixlalor.accountsdk.base.BasePresenter
import com.ixlalor.accountsdk.base.bridge.ScriptResponseBody
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.repository.app.AppRepository
import com.ixlalor.accountsdk.receiver.AccountSDKReceiver
import com.ixlalor.accountsdk.ui.login.bridge.LoginBridge
import com.ixlalor.accountsdk.ui.login.bridge.LoginBridgeCallBack
import com.ixlalor.accountsdk.ui.login.bridge.LoginBridgeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginPresenter(private val mView: LoginContract.View) : BasePresenter(), LoginContract.Presenter<LoginBridge>,
    LoginBridgeCallBack {

    /**
     * Created on first obtainBridge and reused, so every call returns the same bridge.
     */
    private var mBridge: LoginBridge? = null

    override fun url(url: String, params: String?): String {
        if (params.isNullOrEmpty()) {
            return url
        }
        if (url.contains("?")) {
            return "$url&$params"
        }
        return "$url?$params"
    }

    override fun onBackPressed(category: LoginCategory) {
        // Only LOGIN and HEYAUTH report a cancel; SETTING and NORMAL close silently.
        when (category) {
            LoginCategory.LOGIN -> AccountSDKReceiver.instance.handleLoginCancelAction()
            LoginCategory.HEYAUTH -> AccountSDKReceiver.instance.handleHeyAuthCancelAction()
            else -> return
        }
    }

    override fun obtainBridge(): LoginBridge {
        if (mBridge == null) {
            mBridge = LoginBridge(LoginBridgeHandler(), this)
        }
        return mBridge!!
    }

    override fun createJavascript(body: ScriptResponseBody?): String {
        // A null body yields "fromAccountSDK(null)".
        return "javascript:fromAccountSDK(${body?.toJson()})"
    }

    override fun evaluateJavascript(body: ScriptResponseBody?) {
        mView.evaluateJavaScript(createJavascript(body))
    }

    override fun onLoginSuccess(token: String, info: String) {
        // The token is stored before info is parsed, so it is kept even when info cannot be read.
        AppRepository.getInstance().accountToken = token
        // Unparsable info gives an empty AccountBean, and the login is still reported.
        val accountBean: AccountBean = try {
            Gson().fromJson(info, AccountBean::class.java)
        } catch (e: Exception) {
            AccountBean()
        }
        AccountSDKReceiver.instance.handleLoginAction(accountBean)
    }

    override fun loginout() {
        AccountSDKReceiver.instance.handleLogoutAction()
    }

    override fun onLoginCancel() {
        AccountSDKReceiver.instance.handleLoginCancelAction()
    }

    override fun startNormalActivity(url: String) {
        if (url == null) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Opens a NORMAL page with empty params, so url loads unchanged.
            LoginCommonActivity.startActivity(mView.context, LoginCategory.NORMAL, url,  "")
        }
    }

    override fun onHeyAuthSuccess(token: String) {
        AppRepository.getInstance().setHepToken(token)
        AccountSDKReceiver.instance.handleHeyAuthSuccessAction()
    }

    override fun setWebViewCookies(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // Existing cookies are cleared before the current account token is written.
        cookieManager.removeAllCookies(null)

        val token = AppRepository.getInstance().accountToken
        setCookiesFields(".accounts.example", token, cookieManager)
        // Persists the new cookies.
        cookieManager.flush()
    }

    private fun setCookiesFields(url: String, token: String, cookieManager: CookieManager) {
        // The same token is written under two cookie names for the same domain.
        cookieManager.setCookie(url, "oneplusacid=$token")
        cookieManager.setCookie(url, "ONEPLUSID=$token")
    }

    override fun showToast(toast: String) {
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(mView.context, toast, Toast.LENGTH_SHORT).show()
        }
    }

    override fun finishLoginPage() {
        GlobalScope.launch(Dispatchers.Main) {
            // Finishing runs on the main thread, as bridge callbacks may arrive elsewhere.
            mView.context?.finish()
        }
    }

    override fun controlLoading(show: Boolean) {
        mView.controlLoading(show)
    }
}
