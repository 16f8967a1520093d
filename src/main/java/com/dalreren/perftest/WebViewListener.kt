/*
 * Declares the callbacks a WebView host can receive for page start and finish, progress, titles,
 * errors, JavaScript confirms, geolocation permission, custom views, file choosing and
 * render-process loss. Almost every parameter is nullable, so implementers must handle nulls.
 */
package com.dalreren.perftest

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

interface WebViewListener {
    /**
     * The error code is a nullable Int, so an error can arrive without a code.
     */
    fun onError(errorCode: Int?, description: String?, failingUrl: String?)

    fun onFinished(webView: WebView?, url: String?)

    fun onGeolocationPermissionRequest(origin: String?, callback: GeolocationPermissions.Callback?)

    fun onHideCustomView()

    fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean

    /**
     * Progress is also a nullable Int rather than a plain value.
     */
    fun onProgressUpdate(progress: Int?)

    fun onReceivedTitle(title: String?)

    fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean

    fun onSLLError(error: SslError?)

    fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?)

    fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean

    fun onStarted(url: String?, favicon: Bitmap?)

    /**
     * Receives the url as a String rather than a WebResourceRequest.
     */
    fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
}
