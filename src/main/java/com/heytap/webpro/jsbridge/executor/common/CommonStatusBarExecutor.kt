/*
 * Answers "status_bar" by passing the page's dark_model flag to StatusBarHelper.setDarkMode for
 * the hosting activity, then reports success.
 */
package com.heytap.webpro.jsbridge.executor.common

import com.dalreren.perftest.JsApi
import com.dalreren.perftest.JsExecutor
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo
import com.dalreren.perftest.StatusBarHelper

@JsApi(method = "status_bar")
class CommonStatusBarExecutor : JsExecutor {

    override fun execute(fragment: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        // A missing dark_model key is read as false.
        StatusBarHelper.setDarkMode(fragment.activity, apiArguments.getBoolean("dark_model", false))
        callback.success()
    }

    companion object

}
