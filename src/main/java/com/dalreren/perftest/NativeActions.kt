package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.heytap.store.base.core.bean.ActionResponse
import com.heytap.store.base.core.bean.ShareEntity
import com.ixlalor.mall.sdk.util.RegionHelper
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.ixlalor.app.service.IAppService
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.mall.sdk.address.AddAddressActivity

/**
 * What the store's modules do on a tap: the host app's service handles an action when it has
 * one; otherwise a web link opens in the store's web screen. Events go to analytics.
 */
object NativeActions {

    private fun appService(): IAppService? = HTAliasRouter.getInstance().getService(IAppService::class.java)

    /** Carries out [action] (a null action does nothing). */
    @JvmStatic
    fun openAction(action: ActionResponse?, context: Context) {
        action ?: return
        val service = appService()
        if (service != null) {
            service.actionResponse(action, context)
            return
        }
        val uri = action.uri ?: return
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            CommonWebActivity.startActivity(context, uri)
        }
    }

    @JvmStatic
    fun open(action: ActionResponse?, context: Context) = openAction(action, context)

    @JvmStatic
    fun handleAction(action: ActionResponse?, context: Context) = openAction(action, context)

    @JvmStatic
    fun trackEvent(event: String, params: Map<String, Any?>) = AnalyticsReporter.track(event, params)

    @JvmStatic
    fun sendAnalyticsEvent(event: String, params: Map<String, Any?>) = AnalyticsReporter.track(event, params)

    @JvmStatic
    fun trackClickEvent(event: String, params: Map<String, Any?>) = AnalyticsReporter.track(event, params)

    /** Shares [entity] through the host's share sheet. */
    @JvmStatic
    fun share(context: Context, entity: ShareEntity) {
        appService()?.showSystemShareDialog(context, entity)
    }

    /** Opens the order list at [url]: the host's native list when it has one, else the web page. */
    @JvmStatic
    fun openOrderList(context: Context, url: String) {
        val service = appService()
        if (service != null) service.startOrderListActivity(context, url) else CommonWebActivity.startActivity(context, url)
    }

    /** The dial screen for [number], or null for a blank number. */
    @JvmStatic
    fun buildDialIntent(number: String): Intent? {
        if (number.isBlank()) return null
        return appService()?.getDialIntent(number) ?: Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
    }

    /** The start of the host's own links ("label://"); with no label no url starts with it. */
    @JvmStatic
    fun getDeepLinkPrefix(): String = "${appService()?.getSchemeLabel().orEmpty()}://"

    @JvmStatic
    fun handleDeepLink(activity: Activity, uri: Uri) {
        appService()?.handleSchemeUrl(activity, uri)
    }

    /** Links that leave the store: other apps' schemes and app-store pages. */
    @JvmStatic
    fun shouldOpenExternally(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        return scheme != "http" && scheme != "https" && scheme != "file" && scheme != "about" &&
            scheme != "javascript" && scheme != "data"
    }

    /** The current store's domain: the host's, else the region's. */
    @JvmStatic
    fun getStoreHost(): String =
        appService()?.getCurrentStoreDomain()?.takeIf { it.isNotEmpty() } ?: RegionHelper.getInstance().getStoreDomain()

    /** [url] as the host certifies it for the store (its sign-in parameters added). */
    @JvmStatic
    fun decorateUrl(url: String): String =
        appService()?.getCertifiedUrl(url)?.takeIf { it.isNotEmpty() } ?: url

    /** Copies the signed-in user's cookies to the web pages. */
    @JvmStatic
    fun syncCookies() {
        appService()?.refreshCookies()
    }

    @JvmStatic
    fun getCartCount(): Int = appService()?.getCartNumCount() ?: 0

    @JvmStatic
    fun updateCartCount(count: String) {
        appService()?.updateCartNumCount(count)
    }

    @JvmStatic
    fun showAddCartSuccess() {
        appService()?.addCartToast()
    }

    /** Opens the add-address form: the host's when it has one, else the SDK's own. */
    @JvmStatic
    fun openAddAddressPage(context: Context) {
        appService()?.startAddAddressActivity(context) ?: AddAddressActivity.startAddAddressScreen(context)
    }
}
