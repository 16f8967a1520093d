/*
 * Forwards WebView chrome events to a single optional WebViewListener that is set through
 * setListener. Title, progress and custom-view events call the base WebChromeClient first and then
 * notify the listener. Geolocation prompts, JS confirm dialogs and file choosers go only to the
 * listener. For confirm dialogs and file choosers, the listener's Boolean decides whether the
 * event was handled; with no listener the answer is false.
 */
package com.dalreren.perftest

import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

open class ChromeClientDelegate : WebChromeClient() {

    /**
     * Stays null until setListener is called. Every callback uses ?. on it, so events that arrive
     * before or without a listener are dropped.
     */
    private var listener: WebViewListener? = null

    fun setListener(listener: WebViewListener?) {
        this.listener = listener
    }

    override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
    ) {
        listener?.onGeolocationPermissionRequest(origin, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        listener?.onHideCustomView()
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // Returning false with no listener tells the WebView to show its own default confirm
        // dialog.
        return listener?.onJsConfirm(view, url, message, result) ?: false
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener?.onProgressUpdate(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onReceivedTitle(title)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        listener?.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
    ): Boolean {
        // False with no listener means no chooser is shown, so filePathCallback must not be
        // invoked.
        return listener?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }
}
