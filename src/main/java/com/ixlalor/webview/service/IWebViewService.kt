/*
 * A router IProvider contract through which callers open, preload or embed web content by URL, as
 * a page, a WebView or a dialog fragment.
 */
package com.ixlalor.webview.service

import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IWebViewService : IProvider {
    fun startWeb(context: Context, url: String)
    fun startWebAsShoppingCar(context: Context)
    fun preloadUrls(data: List<String>)
    fun loadSpecialWebView(url: String): WebView
    fun getWebViewDialog(url: String, title: String, height: Int,isNpsView :Boolean): DialogFragment
}
