package com.dalreren.perftest

import android.app.Activity
import android.content.Context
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
        activity.application.registerActivityLifecycleCallbacks(object : ActivityLifecycleObserver() {
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                a.application.unregisterActivityLifecycleCallbacks(this)
                if (dialog === shown) dialog = null
            }
        })
    }
}
