package com.dalreren.perftest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.ixlalor.mall.sdk.view.GeneralLoadingDialog

/**
 * The one loading dialog a store screen shows while it waits for the server.
 */
object LoadingDialog {

    private var dialog: GeneralLoadingDialog? = null

    @JvmStatic
    fun show(context: Context, @StringRes message: Int) {
        hide()
        dialog = GeneralLoadingDialog(context).apply {
            setMessage(context.getString(message))
            show()
        }
        (context as? Activity)?.let { releaseOnDestroy(it) }
    }

    @JvmStatic
    fun hide() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    private fun releaseOnDestroy(activity: Activity) {
        val shown = dialog
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                a.application.unregisterActivityLifecycleCallbacks(this)
                if (dialog === shown) dialog = null
            }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        })
    }
}
