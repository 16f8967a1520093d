package com.dalreren.perftest

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Listens for the soft keyboard under this view: when the keyboard goes away (the user closed it),
 * the view that had the focus inside this one loses it, so no field is left looking active.
 */
fun View.setKeyboardListener() {
    var imeShown = false
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val shown = ViewCompat.getRootWindowInsets(this@setKeyboardListener)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            if (imeShown && !shown) {
                findFocus()?.clearFocus()
            }
            imeShown = shown
        }
    })
}
