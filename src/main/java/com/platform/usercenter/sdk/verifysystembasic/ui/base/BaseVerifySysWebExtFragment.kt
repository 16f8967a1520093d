/*
 * A base web fragment that reads page flags from URL query parameters and applies a fixed set of
 * WebView settings. Its web client clears the error flag when a page starts and sets it when an
 * error arrives. When a page finishes, the client applies the dark-mode parameter and, if no error
 * has occurred since that page started, recomputes interruptBack. Subclasses supply the user agent
 * through customUaString, which setWebViewSettings calls with the current string. The progress
 * helper is started in onViewCreated and stopped in onDestroy, and runJsMethod lets through at
 * most one javascript: call per 200 ms.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.heytap.webpro.theme.H5ThemeHelper
import com.platform.usercenter.bizuws.view.BizUwsWebExtFragment
import com.platform.usercenter.bizuws.view.BizUwsWebViewClient
import com.platform.usercenter.sdk.verifysystembasic.R
import com.dalreren.perftest.FragmentWebViewClient
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.ViewLayoutBuilder
import prefs.PrefStore
import progress.ProgressHelper
import util.WebCompat

abstract class BaseVerifySysWebExtFragment : BizUwsWebExtFragment() {

    private var progressHelper: ProgressHelper? = null
    /**
     * Time of the last call that passed the throttle in runJsMethod. It starts at 0, so the first
     * call always gets past the 200 ms check.
     */
    private var lastJsCallMillis = 0L
    /**
     * Whether the page should handle back. It is set from interruptbackkey when a page finishes,
     * cleared on a load error, or set directly through setInterruptBack.
     */
    private var interruptBack = false
    /**
     * True from a load error until the next onPageStarted. While true, onPageFinished leaves
     * interruptBack unchanged.
     */
    private var receivedError = false

    private val interruptBackKey = "interruptbackkey"

    /**
     * Calls back() only when the page defines window.back, so pages without it ignore the call. It
     * begins with javascript:, so it passes isJsMethod.
     */
    protected val backScript = "javascript:if(window.back){back()}"

    /**
     * 切换黑夜模式从url传递参数
     */
    private val darkModeKey = "isHTSystemDarkMode"

    /**
     * Receives the WebView's current user agent, and the returned value replaces it in
     * setWebViewSettings.
     */
    abstract fun customUaString(previousUa: String?): String?

    private val webViewClient: FragmentWebViewClient = object : BizUwsWebViewClient(this@BaseVerifySysWebExtFragment) {

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            AppLogger2.debug("onReceivedError")
            receivedError = true
            // After a failed load, back is no longer handed to the page.
            interruptBack = false
        }

        override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
            AppLogger2.debug("shouldOverrideUrlLoading url")
            // The dark-mode flag is applied on each overridden navigation and again in
            // onPageFinished.
            updateDarkModeFromUrl(url)
            return super.shouldOverrideUrlLoading(webView, url)
        }

        override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)
            // Reset before the new page loads, so an error from an earlier page does not stop
            // interruptBack from being recomputed.
            receivedError = false
            AppLogger2.debug("onPageStarted,mOnReceivedError:$receivedError")
        }

        override fun onPageFinished(webView: WebView, url: String) {
            AppLogger2.debug("onPageFinished,mOnReceivedError:$receivedError")
            updateDarkModeFromUrl(url)
            // If an error arrived during this load, interruptBack keeps the false value set in
            // onReceivedError.
            if (!receivedError) {
                interruptBack = shouldInterruptBack(url)
            }
            super.onPageFinished(webView, url)
        }
    }

    /**
     * A null or empty URL leaves dark mode unchanged. A missing value or any value other than
     * "true" turns it off. For example, ?isHTSystemDarkMode=TRUE passes true, while
     * ?isHTSystemDarkMode=1 passes false.
     */
    private fun updateDarkModeFromUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val sanitizer = UrlQuerySanitizer(url)
            val value = sanitizer.getValue(darkModeKey)
            setForkDark("true".equals(value, ignoreCase = true))
        }
    }

    /**
     * With two or more back-stack entries, one is popped; with one or none, the whole activity
     * finishes.
     */
    open fun backStack(activity: FragmentActivity) {
        if (activity.supportFragmentManager.backStackEntryCount > 1) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    fun isInterruptBack(): Boolean {
        return interruptBack
    }

    /**
     * Returns true only when interruptbackkey equals "true" ignoring case. It returns false for a
     * null or empty URL, and for any parsing exception, which is logged.
     */
    protected fun shouldInterruptBack(url: String?): Boolean {
        if (!TextUtils.isEmpty(url)) {
            try {
                val sanitizer = UrlQuerySanitizer(url)
                val value = sanitizer.getValue(interruptBackKey)
                return "true".equals(value, ignoreCase = true)
            } catch (e: Exception) {
                AppLogger2.error(e)
            }
        }
        return false
    }

    fun setInterruptBack(interruptBack: Boolean) {
        this.interruptBack = interruptBack
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activity?.let { H5ThemeHelper.updateStatusBar(it, newConfig) }
    }

    override fun onCreateUcWebViewClient(): FragmentWebViewClient {
        return webViewClient
    }

    /**
     * The colour resource depends on the "key_is_panel" preference, defaulting to false. The
     * colour is applied to the app bar and, while the fragment is added, to the navigation bar.
     */
    override fun onCreateView(container: ViewGroup?, savedInstanceState: Bundle?, receiver: ViewLayoutBuilder) {
        super.onCreateView(container, savedInstanceState, receiver)
        val resId: Int
        val isBlack = PrefStore.instance.getBoolean(
            "key_is_panel", false
        )
        resId = if (isBlack) {
            R.color.verify_sys_toolbar_bg
        } else {
            R.color.verify_sys_toolbar_bg_no_high
        }
        context?.let {
            val color = ContextCompat.getColor(it, resId)
            mColorAppBarLayout.setBackgroundColor(color)
            // 底部虚拟键背景颜色
            if (isAdded) {
                requireActivity().window.navigationBarColor = color
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressHelper?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressHelper = ProgressHelper(activity)
        progressHelper!!.start()
    }

    protected fun runJsMethod(jsMethod: String) {
        val currentMillis = System.currentTimeMillis()
        // Example: calls at 1000 ms and 1150 ms give a gap of 150, so the second is dropped. The
        // timestamp is stored before the isAdded and prefix checks, so a call that those checks
        // reject still starts a new 200 ms window.
        if (currentMillis - lastJsCallMillis < 200) {
            return
        }
        lastJsCallMillis = currentMillis
        if (isAdded && isJsMethod(jsMethod)) {
            AppLogger2.info("run js method = $jsMethod")
            mWebView?.loadUrl(jsMethod)
        }
    }

    private fun isJsMethod(method: String?): Boolean {
        // TextUtils.isEmpty is true for null, so method is non-null by the time !! is reached.
        return !TextUtils.isEmpty(method) && method!!.startsWith("javascript:")
    }

    /**
     * A null fragment is ignored, and the bundle replaces the fragment's arguments only when it is
     * non-null. The fragment is added rather than replaced and pushed on the back stack, so
     * backStack can pop it.
     */
    open fun replaceFragment(activity: FragmentActivity, fragment: Fragment?, containerId: Int, bundle: Bundle?, needAnim: Boolean) {
        if (fragment == null) {
            return
        }
        if (bundle != null) {
            fragment.arguments = bundle
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        try {
            if (needAnim) {
                // Arguments are enter, exit, popEnter and popExit, so only the exit and pop-exit
                // transitions are animated.
                transaction.setCustomAnimations(
                    0, R.anim.verify_sys_slide_in_left, 0, R.anim.verify_sys_slide_out_right
                )
            }
            transaction.add(containerId, fragment).addToBackStack(null)
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setWebViewSettings(webSettings: WebSettings?) {
        super.setWebViewSettings(webSettings)
        webSettings?.let {
            it.javaScriptEnabled = true
            it.loadsImagesAutomatically = true
            it.useWideViewPort = true
            // 禁止访问 Content Provider
            it.allowContentAccess = false
            // 禁止 file:// 页面访问本地文件
            it.allowFileAccessFromFileURLs = false
            it.allowUniversalAccessFromFileURLs = false
            it.loadWithOverviewMode = true
            it.defaultZoom = WebSettings.ZoomDensity.MEDIUM
            it.setSupportZoom(false)
            it.setSupportMultipleWindows(true)
            // Runs after the base settings, so the subclass sees whatever user agent they left.
            it.userAgentString = customUaString(it.userAgentString)
            it.allowFileAccess = false
            it.allowContentAccess = false
            it.domStorageEnabled = true
            it.databaseEnabled = true
            // A private app directory named "database" is used. The path is null when mWebView is
            // null.
            it.setDatabasePath(
                mWebView?.context?.getDir("database", Context.MODE_PRIVATE)?.path
            )
        }
        // Webview 是否接受第三方 Cookie
        if (WebCompat.supportsThirdPartyCookies()) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true)
        }
        H5ThemeHelper.setForceDarkAllowed(mWebView, false)
        // 29 及以上系统关闭强制 Web 黑夜模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above, this starts the fragment out of dark mode. A later URL carrying
            // isHTSystemDarkMode=true can turn it back on through updateDarkModeFromUrl.
            setForkDark(false)
        }
    }
}
