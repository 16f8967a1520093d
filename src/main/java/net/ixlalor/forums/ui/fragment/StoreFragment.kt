/*
 * Hosts a store web page in a WebView, loaded from a URL passed in the fragment arguments, and
 * connects it to the app's account and analytics. initContent is the single setup path: it checks
 * connectivity, writes account values as cookies, sets up back-key handling, the web clients and
 * the settings, then loads the page, and it does nothing unless the default-page flag is set. The
 * event-bus subscribers and the no-network refresh button rerun that path, while the post-login
 * event only resyncs cookies and reloads. Two JavaScript bridges let the page start login and log
 * analytics events. onDestroyView tears the WebView down and nulls it, so other uses reach it
 * through safe calls.
 */
package net.ixlalor.forums.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.ixlalor.community.library.util.WebViewUtil
import com.ixlalor.platform.library.obj.DefUrl
import com.squareup.otto.Subscribe

import io.galvafen.library.util.NetworkUtils

import java.net.URLEncoder

import net.ixlalor.forums.R
import net.ixlalor.forums.event.ChangeAvatarEvent
import net.ixlalor.forums.event.LogoutEvent
import net.ixlalor.forums.event.OPAccountLogoutEvent
import net.ixlalor.forums.event.RefreshAfterLoginEvent
import net.ixlalor.forums.event.RefreshAvatarEvent
import net.ixlalor.forums.ui.adapter.DefLoadOperation
import net.ixlalor.forums.ui.fragment.base.BaseFragment
import net.ixlalor.forums.util.AccountHelperNew
import net.ixlalor.forums.util.logEventWithBuilder
import net.ixlalor.forums.util.logout
import net.ixlalor.forums.util.WebViewUtils

import org.json.JSONObject

class StoreFragment : BaseFragment() {
    private var webView: WebView? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var refreshView: View
    /**
     * Stays false when no arguments are present, and while false initContent returns at once, so
     * the page is never configured or loaded.
     */
    private var isDefaultPage = false
    private var pageUrl : String? = null
    private lateinit var cartMenuItem: MenuItem
    private lateinit var popupMenuItem: MenuItem

    /**
     * Builds the values handed to WebViewUtil.replaceCookies. A null or blank id is stored as an
     * empty string rather than left out, so the key is always present.
     */
    private fun getAccountParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        if (AccountHelperNew.getOneplusId().isNullOrBlank()) {
            params["ONEPLUSID"] = ""
        } else {
            params["ONEPLUSID"] = AccountHelperNew.getOneplusId()!!
        }
        params["opuserid"] = AccountHelperNew.getUserId().toString()
        params["avatar"] = AccountHelperNew.getUserAvatar()
        params["opnickname"] = getEncodedUserName()
        return params
    }

    /**
     * Any exception yields an empty nickname, and URLEncoder throws on a null name, so cookie sync
     * still goes ahead. With form encoding, "Ann Lee" becomes "Ann+Lee".
     */
    private fun getEncodedUserName(): String {
        return try {
            URLEncoder.encode(AccountHelperNew.getUserName(), "UTF-8")
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            ""
        }
    }


    /**
     * When the user is logged out, this opens the full login flow. When already logged in,
     * loginByMethod runs with a callback that resyncs the cookies, so the page sees the current
     * account. Without a network, only the no-network layout is shown.
     */
    private fun startLogin() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (!AccountHelperNew.isLoggedIn()) {
                AccountHelperNew.startLogin(requireActivity())
            } else {
                AccountHelperNew.loginByMethod(requireActivity(), { syncAccountCookies() }, "H5 store login")
            }
            noNetworkLayout.visibility = View.GONE
        } else {
            noNetworkLayout.visibility = View.VISIBLE
        }
    }

    private fun loadPage() {
        webView?.loadUrl(pageUrl)
    }

    private fun runJavascript(javascript: String?) {
        webView?.evaluateJavascript(javascript, null)
    }

    /**
     * Returning true consumes the key. Only ACTION_DOWN is matched, so the key-up of the same
     * press does not trigger a second goBack. Returning false lets the host handle back as usual.
     */
    private fun setBackListener() {
        webView?.let { webView ->
            // The back key navigates the page history before leaving the screen.
            webView.setOnKeyListener{ _ , keyCode , event  ->
                if (event.action == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode && webView.canGoBack()) {
                    webView.goBack()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun setWebClients() {
        webView?.webViewClient = object : WebViewClient() {
            // Every navigation the page starts is handed to DefUrl. When handle() returns true,
            // the WebView does not load the URL itself.
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                return DefUrl(url, DefLoadOperation(context as Activity?)).handle()
            }
        }
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // Grants geolocation only to the origin of pageUrl. Passing false for retain means
                // the grant is not remembered, so the prompt comes back on the next request.
                callback?.invoke(origin, isPageOrigin(origin), false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar hides at 100 and is otherwise shown and updated, so it reappears when a
                // later navigation starts.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    if (progressBar.visibility == View.GONE) {
                        progressBar.visibility = View.VISIBLE
                    }
                    progressBar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
    }


    private fun isPageOrigin(origin: String?): Boolean {
        val page = pageUrl?.let { Uri.parse(it) } ?: return false
        val requested = origin?.let { Uri.parse(it) } ?: return false
        if (page.host.isNullOrEmpty()) return false
        return page.scheme.equals(requested.scheme, true) &&
                page.host.equals(requested.host, true) &&
                page.port == requested.port
    }

    private fun updateNetworkState() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noNetworkLayout.visibility = View.GONE
        } else {
            noNetworkLayout.visibility = View.VISIBLE
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun configureWebView() {
        webView?.let { webView ->
            val settings = webView.settings
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                settings.textZoom = 95
            }
            WebViewUtils.disableFileAccess(webView)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            webView.addJavascriptInterface(ForumJsFunction(), "COMMUNITY_APP_ACCOUNT")
            webView.addJavascriptInterface(AnalyticsWebInterface(), "AnalyticsWebInterface")
        }
    }


    private fun syncAccountCookies() {
        WebViewUtil.replaceCookies(getAccountParams())
    }

    override fun readArguments() {
        arguments?.let {
            isDefaultPage = it.getBoolean("key_store_page_default")
            pageUrl = it.getString("key_store_page_url")
        }
    }

    /**
     * Cookies are synced before loadPage so the first request already carries them. A rerun
     * replaces the listener and clients and loads pageUrl again, which is how the refresh button
     * and account events refresh the page.
     */
    override fun initContent() {
        if (!isDefaultPage) return
        updateNetworkState()
        syncAccountCookies()
        setBackListener()
        setWebClients()
        configureWebView()
        loadPage()
    }

    override fun initViews() {
        webView = requireView().findViewById(R.id.store_webview)
        progressBar = requireView().findViewById(R.id.progress_bar)
        noNetworkLayout = requireView().findViewById(R.id.no_network_layout)
        // The refresh button reruns initContent, which checks the network again before loading.
        refreshView = noNetworkLayout.findViewById(R.id.action_no_connection_refresh)
        refreshView.setOnClickListener{
            initContent()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.fragment_store_menu, menu)
        menu?.let {
            cartMenuItem = menu.findItem(R.id.action_shopping_cart)
            popupMenuItem = menu.findItem(R.id.action_popup)
        }
    }

    @Subscribe
    fun onChangeAvatarEvent(event: ChangeAvatarEvent) {
        initContent()
    }

    @Subscribe
    fun onLogoutAccountEvent(event: OPAccountLogoutEvent) {
        initContent()
        logout("OPAccount logout")
    }

    @Subscribe
    fun onLogoutEvent(event: LogoutEvent) {
        initContent()
    }

    @Subscribe
    fun onRefreshAfterLoginEvent(event: RefreshAfterLoginEvent) {
        // Reloads the current page instead of pageUrl, so the user stays on the store page they
        // had navigated to.
        syncAccountCookies()
        webView?.reload()
    }

    @Subscribe
    fun onRefreshAvatarEvent(event: RefreshAvatarEvent) {
        initContent()
    }

    override fun onDestroyView() {
        // The bridges are removed and JavaScript is turned off before destroy, so the page can no
        // longer call into a fragment whose view is gone. The WebView is also detached from its
        // parent before it is destroyed.
        webView?.let {
            it.stopLoading()
            it.removeJavascriptInterface("COMMUNITY_APP_ACCOUNT")
            it.removeJavascriptInterface("AnalyticsWebInterface")
            it.handler?.let { handler ->
                handler.removeCallbacksAndMessages(null)
            }
            it.settings.javaScriptEnabled = false
            it.removeAllViews()
            (it.parent as ViewGroup).removeView(webView)
            it.webViewClient = null
            it.webChromeClient = null
            it.tag = null
            it.clearHistory()
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item?.let {
            when (it.itemId) {
                R.id.action_shopping_cart -> runJavascript("javascript:")
                R.id.action_popup -> runJavascript("javascript:")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_store
    }

    // Lets the store page start the app's account login or sign-up.
    inner class ForumJsFunction {
        @JavascriptInterface
        fun COMMUNITY_APP_ACCOUNT_LOGIN() {
            // JavascriptInterface methods run on a WebView background thread, so the work is
            // posted to the UI thread. The isAdded check skips it if the fragment was detached in
            // the meantime.
            activity?.runOnUiThread { if (isAdded) startLogin() }
        }

        @JavascriptInterface
        fun COMMUNITY_APP_ACCOUNT_SIGNUP() {
            activity?.runOnUiThread { if (isAdded) startLogin() }
        }
    }


    inner class AnalyticsWebInterface {
        @JavascriptInterface
        fun logEvent(name: String, params: String?) {
            logEventWithBuilder(name) {
                try {
                    if (params != null) {
                        val json = JSONObject(params)
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            putString(key, json.getString(key))
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun setUserProperty(name: String, value: String) {
        }
    }
}
