/*
 * Answers "network_state" with a JSON object holding one network_state field, read from the
 * ConnectivityManager of the application context.
 */
package com.heytap.webpro.jsbridge.executor.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils

import com.dalreren.perftest.JsApi
import com.dalreren.perftest.JsExecutor
import com.dalreren.perftest.NavigationFragment
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo

import org.json.JSONObject

@JsApi(method = "network_state")
class CommonNetworkStateExecutor : JsExecutor {

    override fun execute(fragment: NavigationFragment, apiArguments: ResponseWriter, callback: RouteInfo) {
        val context = fragment.activity.applicationContext
        callback.success(JSONObject().put("network_state", getNetworkType(context)))
    }

    /**
     * Returns "NO" when there is no active network. Otherwise it returns the upper-cased type
     * name, such as WIFI. For a mobile connection it returns the upper-cased extra info instead,
     * and falls back to MOBILE when that is empty.
     */
    private fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return if (networkInfo != null) {
            val typeName = networkInfo.typeName.uppercase()
            if ("MOBILE".equals(typeName, true)) {
                return if (!TextUtils.isEmpty(networkInfo.extraInfo)) networkInfo.extraInfo.uppercase()
                else typeName
            }
            return typeName
        } else "NO"
    }

    companion object

}
