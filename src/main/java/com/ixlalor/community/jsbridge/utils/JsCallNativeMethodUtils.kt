/*
 * Performs actions requested from web content: it opens a URL in an external activity, or it posts
 * a string to the event_js_call_back channel of LiveDataBus for that channel's observers.
 */
package com.ixlalor.community.jsbridge.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixlalor.community.bus.LiveDataBus
import com.dalreren.perftest.Logger

object JsCallNativeMethodUtils {
    private const val TAG = "JsCallNativeMethodUtils"

    /**
     * 跳转浏览器
     *
     * @param mUrl 跳转地址
     */
    fun openBrowser(context: Context?, mUrl: String?) {
        if (mUrl != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(mUrl)
            // The new-task flag lets a non-activity context start the activity; a null URL or
            // context does nothing, and launch errors are only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context?.startActivity(intent)
            } catch (e: Exception) {
                Logger.d(TAG, "error", e)
            }
        }
    }

    /**
     * 刷新web
     */
    fun refreshForNative(data: String) {
        LiveDataBus.get("event_js_call_back").post(data)
    }
}
