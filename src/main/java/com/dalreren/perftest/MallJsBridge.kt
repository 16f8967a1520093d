/*
 * Exposes methods that page JavaScript can call, passing title-bar and cart-icon changes to a web
 * fragment held through a weak reference and opening cart or product pages in a web activity.
 * Calls that need the fragment resolve the reference first and do nothing once it has been
 * cleared. Other entry points only show a toast with their argument or are empty.
 */
package com.dalreren.perftest

import android.webkit.JavascriptInterface
import com.heytap.store.platform.tools.ThreadUtils
import com.heytap.store.platform.tools.ToastUtils
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.mall.webview.fragment.WebFragment
import java.lang.ref.WeakReference

class MallJsBridge(
    private val fragmentRef: WeakReference<WebFragment>,
    private val compareInfo: String?,
    private val tradeInInfo: String?,
) {
    @JavascriptInterface
    fun jumpToPlaceOrder(productInfoJson: String) {
        ToastUtils.show("jumpToPlaceOrder$productInfoJson")
    }

    /**
     * 触发显示购物车图标回调
     */
    @JavascriptInterface
    fun showShopCart() {
        fragmentRef.get()?.showShopCart() ?: return
    }

    /**
     * 触发隐藏购物车图标回调
     */
    @JavascriptInterface
    fun hideShopCart() {
        fragmentRef.get()?.hideShopCart() ?: return
    }

    /**
     * 跳转购物车
     */
    @JavascriptInterface
    fun toShopCart() {
        // JavaScript interface methods run on a WebView background thread, so starting the
        // activity is posted to the UI thread.
        ThreadUtils.runOnUiThread {
            openCartActivity()
        }
    }

    @JavascriptInterface
    fun refreshShoppingCartCount() {
    }

    @JavascriptInterface
    fun jumpToProductDetail(productUrl: String) {
        val fragment = fragmentRef.get()
        // A fragment that is detached has no context, so navigation is skipped then as well.
        val context = fragment?.context ?: return
        CommonWebActivity.startActivity(context, productUrl)
    }

    /**
     * 隐藏页面标题栏
     */
    @JavascriptInterface
    fun hideTitleBar() {
        fragmentRef.get()?.hideTitleBar() ?: return
    }

    /**
     * 展示页面标题栏
     */
    @JavascriptInterface
    fun showTitleBar() {
        val webFragment: WebFragment = fragmentRef.get() ?: return
        webFragment.showTitleBar()
    }

    @JavascriptInterface
    fun jumpToProductList(categoryId: String) {
        ToastUtils.show("jumpToProductList $categoryId")
    }

    @JavascriptInterface
    fun jumpToPreSalesConsultant(productId: String) {
    }

    /** 
     * 跳转到购物车页面 
     */
    private fun openCartActivity() {
        val fragment = this.fragmentRef.get()
        val context = fragment?.context ?: return
        CommonWebActivity.startAsShoppingCar(context)
    }
}
