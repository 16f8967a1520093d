package com.dalreren.perftest

import androidx.annotation.StringRes
import com.heytap.store.platform.tools.ToastUtils

/**
 * Short toasts of the store's screens.
 */
object ToastHelper {

    @JvmStatic
    fun show(text: String?) = ToastUtils.show(text)

    @JvmStatic
    fun show(@StringRes resId: Int) = ToastUtils.show(resId)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = ToastUtils.show(resId)
}
