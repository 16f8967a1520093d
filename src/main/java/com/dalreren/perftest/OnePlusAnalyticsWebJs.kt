package com.dalreren.perftest

import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The store web pages' analytics bridge: each event a page logs goes to the store's analytics with
 * its JSON parameters as string values.
 */
class OnePlusAnalyticsWebJs {

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String?) {
        val params = LinkedHashMap<String, Any?>()
        if (!jsonParams.isNullOrBlank()) {
            try {
                val json = JSONObject(jsonParams)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    params[key] = json.getString(key)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AnalyticsReporter.track(name, params)
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String) {
        AnalyticsReporter.setUserProperty(name, value)
    }
}
