/*
 * Handles "call" by opening the system dialer prefilled with the number sent from the page; the
 * dialer is shown, but the call itself is not placed.
 */
package com.heytap.webpro.jsbridge.executor.common

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.heytap.webpro.jsapi.JsApiResponse
import com.dalreren.perftest.JsApi
import com.dalreren.perftest.JsExecutor
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo

@JsApi(method = "call")
class CommonCallExecutor : JsExecutor {

    override fun execute(fragment: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        val phoneNumber = apiArguments.getString("number")
        // A null or empty number is rejected before any intent is built, so the callback gets the
        // illegal-call response and success is never sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            JsApiResponse.invokeIllegal(callback)
            return
        }
        dialNumber(fragment, phoneNumber)
        callback.success()
    }

    private fun dialNumber(fragment: NavigationFragment, number: String?) {
        // For number 12345 the URI becomes tel:12345; the value is inserted as given, with no
        // escaping.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        fragment.activity.startActivity(intent)
    }

    companion object

}
