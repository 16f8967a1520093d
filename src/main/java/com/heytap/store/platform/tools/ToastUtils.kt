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
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        handler.post { Toast.makeText(ContextGetterUtils.getApp(), text, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        show(ContextGetterUtils.getApp().getString(resId))
    }
}
