package com.heytap.store.platform.tools

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /** Heights below this are taken for the navigation bar, not a keyboard. */
    private const val KEYBOARD_MIN_HEIGHT = 200

    fun interface OnSoftInputChangedListener {
        fun onSoftInputChanged(height: Int)
    }

    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean = getDecorViewInvisibleHeight(activity) > 0

    /** Calls [listener] with the keyboard height each time it changes. */
    @JvmStatic
    fun registerSoftInputChangedListener(activity: Activity, listener: OnSoftInputChangedListener) {
        var lastHeight = getDecorViewInvisibleHeight(activity)
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val height = getDecorViewInvisibleHeight(activity)
            if (height != lastHeight) {
                lastHeight = height
                listener.onSoftInputChanged(height)
            }
        })
    }

    private fun getDecorViewInvisibleHeight(activity: Activity): Int {
        val decorView = activity.window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        val delta = Math.abs(decorView.bottom - outRect.bottom)
        return if (delta <= KEYBOARD_MIN_HEIGHT) 0 else delta
    }
}
