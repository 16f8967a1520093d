/*
 * Answers "report" by logging the string form of the arguments at debug level under the label
 * "report", then reports success; the arguments are not validated.
 */
package com.heytap.webpro.jsbridge.executor.common

import com.dalreren.perftest.AppLogger
import com.dalreren.perftest.JsApi
import com.dalreren.perftest.JsExecutor
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo

@JsApi(method = "report")
class CommonReportExecutor  : JsExecutor {
    override fun execute(fragment: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        AppLogger.debug("report" , apiArguments.toString())
        callback.success()
    }
}
