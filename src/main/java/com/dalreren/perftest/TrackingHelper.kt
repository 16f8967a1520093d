package com.dalreren.perftest

import android.content.Context
import com.ixlalor.mall.webview.CommonWebActivity

/**
 * The store home's product and banner links: what was shown and what was opened.
 */
object TrackingHelper {

    /** Reports which links a module showed (blank ones are left out). */
    @JvmStatic
    fun trackExposure(urls: List<String?>) {
        val shown = urls.filterNot { it.isNullOrBlank() }
        if (shown.isNotEmpty()) AnalyticsReporter.track("module_exposure", mapOf("urls" to shown.joinToString(",")))
    }

    /** Opens a product or review page in the store's web screen; a blank url opens nothing. */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        if (url.isBlank()) return
        AnalyticsReporter.track("module_click", mapOf("url" to url))
        CommonWebActivity.startActivity(context, url)
    }
}
