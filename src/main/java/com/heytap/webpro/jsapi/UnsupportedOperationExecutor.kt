/*
 * Fallback executor that ignores the fragment and arguments and answers every call through
 * JsApiResponse.invokeUnsupported.
 */
package com.heytap.webpro.jsapi

import com.dalreren.perftest.JsExecutor
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo

class UnsupportedOperationExecutor : JsExecutor {

    override fun execute(fragment: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        JsApiResponse.invokeUnsupported(callback)
    }

}
