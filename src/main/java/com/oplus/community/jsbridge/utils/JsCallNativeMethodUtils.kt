/*
 * Hands requests to the system: opens a URL through an ACTION_VIEW intent, and posts a string to
 * observers of the event_js_call_back LiveDataBus event.
 */
package com.oplus.community.jsbridge.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalreren.perftest.Logger as Logger2
import com.oplus.community.bus.LiveDataBus

object JsCallNativeMethodUtils {
    private const val TAG = "JsCallNativeMethodUtils"

    fun openBrowser(context: Context?, url: String?) {
        if (url == null) return
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            // NEW_TASK lets a non-activity context start the activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A null context does nothing, and failures such as no matching activity are logged, not
        // thrown.
        try {
            context?.startActivity(intent)
        } catch (e: Exception) {
            Logger2.e(TAG, "error", e)
        }
    }

    /**
     * Posts the given data to observers of the JS callback event.
     */
    fun refreshForNative(data: String) {
        LiveDataBus.getLiveEvent("event_js_call_back").post(data)
    }
}
