/*
 * Handles the "toast" bridge call by reading a message and duration from the arguments, showing an
 * Android toast, then reporting success through the callback.
 */
package com.heytap.webpro.jsbridge.executor.common

import android.widget.Toast
import com.heytap.webpro.jsapi.JsApiResponse
import com.dalreren.perftest.ApiExecutor
import com.dalreren.perftest.JsApiMethod
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo

@JsApiMethod(method = "toast")
class CommonToastExecutor: ApiExecutor{
    override fun execute(fragment: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        val message = apiArguments.getString("message")
        // A null or empty message ends the call with an illegal-argument response, and no toast is
        // shown.
        if(message.isNullOrEmpty()) {
            JsApiResponse.invokeIllegal(callback, "message is empty!")
            return
        }
        var duration = Toast.LENGTH_SHORT
        // A missing duration defaults to "SHORT". "LONG" or "1" gives LENGTH_LONG, and any other
        // value keeps LENGTH_SHORT.
        when (apiArguments.getString("duration", "SHORT")) {
            "SHORT" -> {
                duration = Toast.LENGTH_SHORT
            }
            "LONG", "1" -> {
                duration = Toast.LENGTH_LONG
            }
        }
        Toast.makeText(fragment.activity.applicationContext, message, duration).show()

        // Success is reported right after show() returns, not when the toast disappears.
        callback.success()

    }

    companion object
}
