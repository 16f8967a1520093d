/*
 * Router-registered web view service whose methods hand each request straight to the web activity,
 * a dialog fragment, the web view manager or the loader, keeping no state of its own.
 */
package com.dalreren.perftest

import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.mall.webview.WebViewManager
import com.ixlalor.webview.service.IWebViewService

@Route(path = "/webview/webService")
class WebViewServiceImpl : IWebViewService {
    /**
     * Does nothing with the given context.
     */
    override fun init(context: Context?) {
    }

    override fun startWeb(context: Context, url: String) {
        CommonWebActivity.openUrl(context, url)
    }

    override fun getWebViewDialog(
        url: String,
        title: String,
        height: Int,
        isNpsView: Boolean
    ): DialogFragment {
        // The URL is set inside apply, so the returned fragment already carries it.
        return WebViewDialogFragment(title, isNpsView).apply {
            setUrl(url)
            // Zero leaves the fragment's height reference untouched; any other value, negatives
            // included, is stored there.
            if (height != 0) {
                this.heightRef().set(height)
            }
        }
    }

    /**
     * 预加载url路径
     */
    override fun preloadUrls(data: MutableList<String>?) {
        // The list, which may be null, is passed on unchanged.
        WebViewManager.preload(data)
    }

    override fun loadSpecialWebView(url: String?): WebView {
        return WebViewLoader.load(url)
    }

    override fun startWebAsShoppingCar(context: Context) {
        CommonWebActivity.startShoppingCart(context)
    }
}
