/*
 * Answers "sdk_version" with a JSON object holding a constant version string; it reads no
 * arguments and does no view work, and its annotation sets uiThread to false.
 */
package com.heytap.webpro.jsbridge.executor.common

import com.dalreren.perftest.JsApi
import com.dalreren.perftest.JsExecutor
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo

import org.json.JSONObject

@JsApi(method = "sdk_version", uiThread = false)
class CommonSDKVersionExecutor : JsExecutor {

    override fun execute(fragment: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        val jsonObject = JSONObject()
            .put("version", SDK_VERSION)
        callback.success(jsonObject)
    }

    companion object {
        /**
         * Sent unchanged as the "version" field, so editing it changes what pages receive.
         */
        const val SDK_VERSION = "1.0"
    }

}
