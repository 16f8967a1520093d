package com.dalreren.perftest

import android.view.View

/**
 * 弹出气泡view
 */
interface Popup {
    /**
     * 是否可见
     */
    val isShowing: Boolean

    /**
     * 显示弹出气泡view
     *
     * Shows the popup view anchored relative to a view.
     */
    fun showWith(anchor: View)

    /**
     * 隐藏view
     *
     * Dismiss popup view.
     */
    fun dismiss()
}
