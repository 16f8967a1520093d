/*
 * Exposes methods that a WebView page calls through a JavaScript bridge and routes each call to
 * the hosting WebFragment, to NativeActions or SearchServiceHolder, or out as an RxBus event. The
 * fragment is held weakly, so calls that need it do nothing once it has been collected.
 * compareInfo and tradeInInfo are fixed at construction and handed back to the page unchanged.
 */
package com.ixlalor.mall.webview.jsbridge

import android.webkit.JavascriptInterface

import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.platform.tools.ThreadUtils
import com.heytap.store.platform.tools.ToastUtils
import com.dalreren.perftest.NativeActions
import com.dalreren.perftest.SearchServiceHolder
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.mall.webview.fragment.WebFragment

import java.lang.ref.WeakReference

/**
 * compareInfo and tradeInInfo default to an empty string but may be passed as null, and the
 * getters return either as it is.
 */
class OnePlusClientStoreJS(
    private val weakReference: WeakReference<WebFragment>,
    private val compareInfo:String? = "",
    private val tradeInInfo:String? = ""
) {
    @JavascriptInterface
    fun jumpToProductDetail(productUrl: String) {
        // Opens productUrl in a new CommonWebActivity with the fragment's context, and does
        // nothing if the fragment or its context is gone.
        weakReference.get()?.context?.let { CommonWebActivity.startActivity(it, productUrl) }
    }

    @JavascriptInterface
    fun updateCartNum(count:String) {
        // The page's count string is passed on unparsed, so the native cart count and the
        // "rx_event_update_cart_badge" subscribers both get the same raw value.
        NativeActions.updateCartCount(count)
        RxBus.get().sendEvent("rx_event_update_cart_badge", count)
    }

    @Suppress("unused")
    @JavascriptInterface
    fun toShopCart() {
        // Bridge methods are invoked on a WebView background thread, so the activity start is
        // posted to the UI thread.
        ThreadUtils.runOnUiThread {
            weakReference.get()?.context?.let { CommonWebActivity.startAsShoppingCar(it) }
        }
    }

    @JavascriptInterface
    fun jumpToPlaceOrder(productInfoJson: String) {
        ToastUtils.show("jumpToPlaceOrder" + productInfoJson)
    }

    @JavascriptInterface
    fun jumpToProductList(categoryId: String) {
        ToastUtils.show("jumpToProductList $categoryId")
    }

    @JavascriptInterface
    fun jumpToPreSalesConsultant(productId: String) {

    }
    @JavascriptInterface
    fun refreshShoppingCartCount() {

    }
    @JavascriptInterface
    fun showShopCart() {
        weakReference.get()?.showShopCart()
    }

    @JavascriptInterface
    fun hideShopCart() {
        weakReference.get()?.hideShopCart()
    }

    @JavascriptInterface
    fun showTitleBar() {
        weakReference.get()?.showTitleBar()
    }

    @JavascriptInterface
    fun hideTitleBar() {
        weakReference.get()?.hideTitleBar()
    }

    @JavascriptInterface
    fun getSearchHistory(): String {
        // The history string is returned synchronously as the JavaScript call's result.
        return SearchServiceHolder.getHistory()
    }

    /**
     * @param searchWord 单个搜索词
     */
    @JavascriptInterface
    fun updateSearchHistory(searchWord: String) {
        SearchServiceHolder.saveSearchWord(searchWord)
    }

    /**
     * 清除所有搜索历史记录
     */
    @JavascriptInterface
    fun clearSearchHistory() {
        SearchServiceHolder.clearHistory()
    }

    /**
     * The page sees null or "" when the creator supplied no value.
     */
    @JavascriptInterface
    fun getCompareInfo(): String? = compareInfo

    @JavascriptInterface
    fun getTradeInInfo(): String? = tradeInInfo

    @JavascriptInterface
    fun setTradeInApplied(applied: String) {
        // The flag stays the page's string, for example "true", and is not converted before
        // subscribers get it.
        RxBus.get().sendEvent("rx_event_trade_in_applied", applied)
    }

    @JavascriptInterface
    fun hideWebDialog() {
        // The payload is empty because the event name alone carries the meaning; closeWebDialog
        // uses a separate event, so listeners can tell hiding from closing.
        RxBus.get().sendEvent("rx_event_hide_trade_in_dialog", "")
    }

    @JavascriptInterface
    fun closeWebDialog() {
        RxBus.get().sendEvent("rx_event_close_trade_in_dialog", "")
    }
}
