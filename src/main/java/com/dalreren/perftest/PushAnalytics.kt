package com.dalreren.perftest

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The delivery analytics of push messages: while enabled, Firebase Messaging exports the delivery
 * metrics of the messages this install receives. One per process.
 */
class PushAnalytics private constructor(private val context: Context) {

    @Volatile
    var isEnabled: Boolean = false
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(enabled)
    }

    companion object {
        @Volatile
        private var instance: PushAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): PushAnalytics =
            instance ?: synchronized(this) {
                instance ?: PushAnalytics(context.applicationContext ?: context).also { instance = it }
            }
    }
}
