/*
 * Forwards WebView page-load, error, SSL and render-process callbacks to an optional
 * WebViewListener, and lets WebViewManager answer resource requests before they go to the network.
 * The page-start, page-finish, error and SSL callbacks call the superclass first and then return
 * early when no listener is set, so without a listener they behave like a plain WebViewClient.
 * Both shouldInterceptRequest overloads consult WebViewManager whether or not a listener is set.
 */
package com.dalreren.perftest

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.heytap.store.platform.tools.LogUtils
import com.ixlalor.mall.webview.WebViewManager

class CustomWebViewClient : WebViewClient() {
    private var listener: WebViewListener? = null

    /**
     * The stored listener is read on each callback, so replacing or clearing it here takes effect
     * from the next event.
     */
    fun setListener(l: WebViewListener?) {
        listener = l
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener ?: return
        listener?.onFinished(view, url)
    }

    /**
     * 在结束加载网页时，会回调 onPageFinished() 方法。
     * 加载网页出现错误时，WebViewClient 会回调 onReceivedError() 方法。
     */


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener ?: return
        // Unlike onFinished, onStarted does not receive the WebView.
        listener?.onStarted(url, favicon)
    }

    /**
     *  在开始加载网页时，会回调 onPageStarted() 方法。
     *
     */

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // A null error or request reaches the listener as a null code and as the text "null",
        // because toString on a nullable receiver yields that string.
        listener ?: return
        // 网络或页面错误，通知监听器
        listener?.onError(error?.errorCode, error?.description.toString(), request?.url.toString())
    }

    /**
     * 加载网页出现错误时，回调 onReceivedError() 传入 ErrorCode 和 Description ，分别为错误码和错误的描述，
     * 想用友好的错误页面显示给用户，可通过这个回调来处理。
     * 在 API23 之前废弃的 onReceivedError(WebView, ErrorCode, Description, FailUrl) ，
     * 在 API23 之后 onReceivedError(WebView, WebResourceRequest, WebResourceError) ，error码也不同了，
     * 可通过 WebResourceError 获取错误码和错误描述。
     */

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        listener ?: return
        // This overload passes the code, description and URL through as received, so the last two
        // may be null.
        listener?.onError(errorCode, description, failingUrl)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        listener ?: return
        // The listener gets only the SslError, not the handler, so it cannot proceed or cancel
        // from here; whatever the superclass did with the handler stands.
        listener?.onSLLError(error)
    }

    /**
     * 只有加载 HTTPS 地址时才会回调此方法。
     */


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Every URL is logged at error level before the listener is consulted; with no listener,
        // returning false lets the WebView load the URL itself.
        LogUtils.e(javaClass.simpleName + ":shouldOverrideUrlLoading:" + url)
        listener ?: return false
        return listener?.shouldOverrideUrlLoading(view, url)!!
    }

    /**
     * 当 WebView 将要加载网页时，会首先回调 shouldOverrideUrlLoading() 方法，传入 API24 之后废弃的 URL 。
     * API24 及之后的会回调 shouldOverrideUrlLoading(WebView, WebResourceRequest) ，新版有什么区别呢？
     * 除可以拿到 url 外，还能获取到 Header 里的信息，更方便的处理效果处理。处理完后，返回一个 boolean 结果，
     * 为 true 表示处理了需要的操作；为 false 执行 WebView 默认处理方式，如果 url 为网络地址，则通过网络加载，
     * 否则交由系统或相应的组件处理。
     */

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // The superclass result is used only when no listener is set.
        return listener?.onRenderProcessGone(view, detail)
            ?: super.onRenderProcessGone(view, detail)
    }


    override fun shouldInterceptRequest(
        webView: WebView?,
        url: String?
    ): WebResourceResponse? {
        // A non-null response from WebViewManager is served in place of the normal load; null
        // falls through to the superclass.
        val webResourceResponse = WebViewManager.interceptRequest(url)
        when (webResourceResponse != null) {
            true -> return webResourceResponse
            else -> return super.shouldInterceptRequest(webView, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The listener is not consulted directly here; the decision is left to WebViewClient's own
        // handling.
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldInterceptRequest(
        webView: WebView?,
        webResourceRequest: WebResourceRequest
    ): WebResourceResponse? {
        // Same interception as the URL overload, keyed on the request URL as a string.
        val webResourceResponse = WebViewManager.interceptRequest(webResourceRequest.url.toString())
        when (webResourceResponse != null) {
            true -> return webResourceResponse
            else -> return super.shouldInterceptRequest(webView, webResourceRequest)
        }
    }
}
