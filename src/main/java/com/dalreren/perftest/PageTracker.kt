package com.dalreren.perftest

/**
 * Reports that the store home was shown.
 */
object PageTracker {
    @JvmStatic
    fun report() {
        AnalyticsReporter.track("screen_view", mapOf("screen_class" to "StoreHome", "screen_name" to "Home"))
    }
}
