package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper

/**
 * Reports the store's web pages' events: a page reloaded on another store's domain after the user
 * switched country or region.
 */
object ReportWebHelper {

    fun reportCrossDomain(url: String?) {
        if (url.isNullOrBlank()) return
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "web_cross_domain",
            mapOf("store_url" to url)
        )
    }
}
