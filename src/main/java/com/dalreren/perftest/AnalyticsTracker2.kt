package com.dalreren.perftest

import android.os.Bundle

/**
 * The store screens' analytics events, sent to the host's tracker through AnalyticsReporter.
 */
object AnalyticsTracker2 {

    @JvmStatic
    fun track(event: String, params: Map<String, Any?>) = AnalyticsReporter.track(event, params)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String, params: Map<String, Any?> = emptyMap()) = AnalyticsReporter.track(event, params)
    fun logEventWithParams(event: String, params: Map<String, Any?>) = AnalyticsReporter.track(event, params)


    @JvmStatic
    fun logEvent(event: String, bundle: Bundle) {
        AnalyticsReporter.track(event, bundle.keySet().associateWith { bundle.get(it) })
    }
}
