/*
 * Keeps a view's focus in step with the soft keyboard: after an IME inset animation ends, it
 * requests focus when the keyboard shows and nothing is focused, and clears focus after the
 * keyboard hides only if the given condition returns true.
 */
package com.dalreren.perftest

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class ClearFocusAnimationCallback(
    private val view: View,
    dispatchMode: Int = 0,
    private var clearFocusCondition: (() -> Boolean)? = null,
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {
    private fun updateFocus() {
        val isIMEVisible = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
        if (isIMEVisible && view.rootView.findFocus() == null) {
            view.requestFocus()
        } else if (!isIMEVisible && view.isFocused) {
            if (clearFocusCondition?.invoke() == true) {
                view.clearFocus()
            }
        }
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat = insets

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            // Deferred to the view's message queue instead of running inside the animation
            // callback.
            view.post { updateFocus() }
        }
    }
}
