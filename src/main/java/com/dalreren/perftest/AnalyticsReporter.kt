package com.dalreren.perftest

import android.content.Context
import android.os.Bundle

/**
 * Sends the store SDK's analytics events to the host's tracker.
 */
object AnalyticsReporter {

    @Volatile
    private var tracker: AnalyticsTracker? = null

    @JvmStatic
    fun init(context: Context, tracker: AnalyticsTracker) {
        this.tracker = tracker
        tracker.init(context)
    }

    /** Each value goes into the event's bundle as text. */
    @JvmStatic
    fun track(event: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value?.toString() ?: "") }
        tracker?.onEvent(event, bundle)
    }

    @JvmStatic
    fun setUserProperty(key: String, value: String) {
        tracker?.setUserProperty(key, value)
    }
}
