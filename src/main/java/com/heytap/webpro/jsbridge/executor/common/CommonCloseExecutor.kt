/*
 * Handles "close" by finishing the hosting activity if the fragment still has one, then reports
 * success to the page in either case.
 */
package com.heytap.webpro.jsbridge.executor.common

import com.dalreren.perftest.JsApi
import com.dalreren.perftest.JsExecutor
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo

@JsApi(method = "close")
class CommonCloseExecutor : JsExecutor {

    override fun execute(fragment: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        fragment.activity?.finish()
        callback.success()
    }

}
