package com.ixlalor.mall.webview.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.LogUtils
import com.dalreren.perftest.WebFragmentBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the store's web pages: holds the page's WebView, sets it up when the page is shown,
 * loads [getInitialUrl], routes navigation through [shouldOverrideUrlLoading], registers and removes
 * the JS bridges and runs scripts on the page. Back goes through the page's history first.
 */
abstract class BaseWebFragment : StoreBaseFragment<BaseViewModel, WebFragmentBinding>() {

    /** The WebView once it is made; [webView2] makes and places it. */
    protected var cachedWebView: WebView? = null

    /** A page whose WebView is kept for reuse does not destroy it with the page. */
    open var isCacheWebView: Boolean = false

    /** Subscriptions that end with the page. */
    protected val pendingDisposables = CompositeDisposable()

    /** The page's WebView, made on first use. */
    abstract val webView2: WebView

    /** The url the page opens with. */
    abstract fun getInitialUrl(): String

    fun setWebView(webView: WebView) {
        cachedWebView = webView
    }

    override fun showFragmentContentView() {
        super.showFragmentContentView()
        setupWebView()
        loadPage(getInitialUrl())
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun setupWebView() {
        val webView = webView2
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                this@BaseWebFragment.shouldOverrideUrlLoading(view, request?.url?.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
                this@BaseWebFragment.shouldOverrideUrlLoading(view, url)

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onProgressUpdate(0)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onProgressUpdate(100)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                onProgressUpdate(newProgress)
            }
        }
    }

    /** Opens [url] in the page; a blank url opens nothing. */
    open fun loadPage(url: String?) {
        if (url.isNullOrBlank()) return
        LogUtils.d("loadPage: $url")
        webView2.loadUrl(url)
    }

    /** Whether the page handles [url] itself instead of the WebView loading it. */
    open fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false

    /** The page's load progress, 0 to 100. */
    open fun onProgressUpdate(progress: Int?) {
    }

    /** A link to a PDF file, which the WebView does not show. */
    fun isPdfUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val path = android.net.Uri.parse(url).path ?: return false
        return path.lowercase().endsWith(".pdf")
    }

    /** Opens [url] in another app (a PDF viewer or the browser). */
    fun openPdfExternally(url: String?) {
        if (url.isNullOrBlank()) return
        try {
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            LogUtils.e("no app for $url")
        }
    }

    /** Hides the loading state and shows the page. */
    fun hideLoadingView() {
        binding?.root?.visibility = android.view.View.VISIBLE
    }

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    fun addJsInterface(name: String, bridge: Any) {
        webView2.addJavascriptInterface(bridge, name)
    }

    fun removeJsInterface(name: String) {
        cachedWebView?.removeJavascriptInterface(name)
    }

    /** Runs [script] on the page; [callback] gets its result. */
    fun evaluateScript(script: String, callback: ((String?) -> Unit)?) {
        val webView = cachedWebView ?: return
        webView.evaluateJavascript(script) { result -> callback?.invoke(result) }
    }

    /** Goes back in the page's history; true when it did. */
    fun goBackIfPossible(): Boolean {
        val webView = cachedWebView ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    /** Goes back in the page's history, or closes the screen when there is none. */
    fun goBackOrFinish() {
        if (!goBackIfPossible()) exit()
    }

    /** Closes the screen, whatever the page's history. */
    fun goBackOrExit() {
        exit()
    }

    private fun exit() {
        val host = activity ?: return
        if (host is com.ixlalor.mall.webview.CommonWebActivity) host.finishActivity() else host.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingDisposables.clear()
    }
}
