package com.dalreren.perftest

import android.content.Context
import com.heytap.store.base.core.bean.ActionResponse
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.ixlalor.app.service.IAppService
import com.ixlalor.mall.webview.CommonWebActivity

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
}
