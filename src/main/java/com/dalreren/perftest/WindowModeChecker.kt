package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import androidx.window.embedding.ActivityEmbeddingController

object WindowModeChecker {
    /**
     * 检查是否处于 magic 窗口模式
     */
    @JvmStatic
    fun isMagicWindow(context: Context): Boolean {
        // Detection rests solely on this marker appearing in the configuration's string form.
        return context.resources.configuration.toString().contains("oplus-magic-windows")
    }

    @JvmStatic
    fun isInMagicOrEmbedded(context: Context): Boolean {
        // A non-Activity context is never treated as embedded; only the magic-window check applies.
        return (context as? Activity)?.let { isEmbedded(it) } == true || isMagicWindow(context)

    }

     @JvmStatic
     fun isEmbedded(activity: Activity):Boolean{
        return ActivityEmbeddingController
            .getInstance(activity)
            .isActivityEmbedded(activity)
    }
}
