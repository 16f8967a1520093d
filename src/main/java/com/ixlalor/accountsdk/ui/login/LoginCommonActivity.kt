/*
 * Hosts an OPAuthWebView for the login, settings, hey-auth or plain web pages. startActivity packs
 * the category ordinal, the URL and optional params into an intent, and handleIntent reads them
 * back. init shows the loading view for at most five seconds and exposes the presenter's bridge to
 * the page as "JSBridge". It then sets the cookies and loads the URL built by the presenter. The
 * presenter answers through evaluateJavaScript and controlLoading, which post their work to the
 * views. A back press walks the web history first, then lets the presenter report a cancel before
 * the page closes.
 */
package com.ixlalor.accountsdk.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.ixlalor.accountsdk.R
import com.ixlalor.accountsdk.base.BaseActivity
import com.ixlalor.accountsdk.config.OPAccountConfigProxy
import com.ixlalor.accountsdk.utils.OPUtils
import com.ixlalor.membership.sdk.view.OPAuthWebView

/**
 * 登录&退出&设置 web页面
 */
class LoginCommonActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    companion object {
        private const val EXTRA_CATEGORY = "extra_category"
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_PARAMS = "extra_params"

        /**
         * Milliseconds after init when the loading view is hidden, whatever controlLoading set
         * before.
         */
        private const val OVER_TIME = 5000L

        @JvmStatic
        fun startActivity(context: Context?, category: LoginCategory, url: String, params: String?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, LoginCommonActivity::class.java)
            // Stored as an ordinal and decoded with values() in handleIntent, so reordering
            // LoginCategory changes which page a stored value means.
            intent.putExtra(EXTRA_CATEGORY, category.ordinal)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_PARAMS, params)
            // A context that is not an Activity needs NEW_TASK to start an activity.
            if (!OPUtils.isActivity(context)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    private lateinit var category: LoginCategory
    private lateinit var url: String
    private var params: String? = null
    /**
     * Looked up with findViewById on every access rather than cached.
     */
    private val loadview: View get() = findViewById(R.id.loadview)
    private val webview: OPAuthWebView get() = findViewById(R.id.webview)

    override fun contentViewId(): Int {
        return R.layout.activity_login
    }

    override fun handleIntent(intent: Intent, savedInstanceState: Bundle?) {
        if (intent == null) {
            return
        }
        // A missing category extra falls back to 0, which is LOGIN.
        category = LoginCategory.values()[intent.getIntExtra(EXTRA_CATEGORY, 0)]
        // startActivity always puts the URL, so an intent built another way must carry it too or
        // this throws.
        url = intent.getStringExtra(EXTRA_URL)!!
        params = intent.getStringExtra(EXTRA_PARAMS)
    }

    override fun init() {
        //控制loading显示的时长
        loadview.visibility = View.VISIBLE
        loadview.postDelayed({
            loadview.visibility = View.GONE
        }, OVER_TIME)
        // Remote debugging of the page follows the SDK's log setting.
        WebView.setWebContentsDebuggingEnabled(OPAccountConfigProxy.openLog())
        webview.setCallback(null)
        // Registered before loadUrl so the first page can already call the bridge.
        webview.addJavascriptInterface(presenter.obtainBridge(), "JSBridge")
        presenter.setWebViewCookies(webview)
        webview.loadUrl(presenter.url(url, params))
    }

    override val context: Activity
        get() = this

    override fun evaluateJavaScript(script: String) {
        val miniWebview = webview ?: return
        // Posted so the script runs on the view's thread whoever calls; the result is ignored.
        miniWebview.post {
            miniWebview.evaluateJavascript(script) {

            }
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun controlLoading(show: Boolean) {
        val mLoadView = loadview ?: return
        mLoadView.post {
            val loadingViewVisibility = if (show) View.VISIBLE else View.GONE
            mLoadView.visibility = loadingViewVisibility
        }
    }

    override fun onBackPressed() {
        val webview = this.webview
        if (webview != null && webview.canGoBack()) {
            webview.goBack()
            return
        }
        // Reached only without web history; the presenter reports a cancel for LOGIN and HEYAUTH
        // before the activity finishes.
        presenter.onBackPressed(category)
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (webview != null) {
            webview.onDestroy()
        }
        super.onDestroy()
    }
}
