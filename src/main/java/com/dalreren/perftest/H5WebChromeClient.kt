package com.dalreren.perftest

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import com.platform.usercenter.sdk.verifysystembasic.ui.webview.VerifySysBasicWebExtFragment

/**
 * The verify pages' chrome client, used by VerifySysBasicWebExtFragment: a page
 * that wants the camera, by a file input that captures a photo ([startCamera]) or by asking for the
 * camera stream of a video check ([startTrtcCamera]), gets it only once the page has the camera
 * permission (the fragment's prepareCamera asks for it and then starts the one that waits).
 */
class H5WebChromeClient(private val page: VerifySysBasicWebExtFragment) : UwsWebChromeClient(page) {
    private var pendingChooser: (() -> Unit)? = null
    private var pendingRequest: PermissionRequest? = null

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        if (!fileChooserParams.isCaptureEnabled) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
        pendingChooser = { super.onShowFileChooser(webView, filePathCallback, fileChooserParams) }
        page.prepareCamera(false, false)
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE !in request.resources) {
            super.onPermissionRequest(request)
            return
        }
        pendingRequest = request
        page.prepareCamera(true, false)
    }

    /** The camera may be used: the file input that waits for it opens its chooser. */
    fun startCamera(belowApi21: Boolean) {
        pendingChooser?.invoke()
        pendingChooser = null
    }

    /** The camera may be used: the page's camera request that waits for it is granted. */
    fun startTrtcCamera() {
        pendingRequest?.let { it.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) }
        pendingRequest = null
    }
}
