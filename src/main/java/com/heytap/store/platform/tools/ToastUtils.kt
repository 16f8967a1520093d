package com.heytap.store.platform.tools

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts on the main thread from any thread.
 */
object ToastUtils {

    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    /** [duration] is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    @JvmStatic
    fun show(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) return
        handler.post { Toast.makeText(ContextGetterUtils.getApp(), text, duration).show() }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        show(ContextGetterUtils.getApp().getString(resId))
    }
}
