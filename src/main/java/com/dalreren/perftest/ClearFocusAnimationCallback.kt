package com.dalreren.perftest

import android.view.View
import androidx.core.view.ViewCompat as ViewInsetsUtils
import androidx.core.view.WindowInsetsAnimationCompat as InsetsAnimation
import androidx.core.view.WindowInsetsCompat as WindowInsetsState

class ClearFocusAnimationCallback(
    private val view: View,
    dispatchMode: Int = 0,
    private var clearFocusCondition: (() -> Boolean)? = null,
) : InsetsAnimation.Callback(dispatchMode) {
    private fun updateFocus() {
        val isIMEVisible = ViewInsetsUtils.getRootWindowInsets(view)?.isVisible(WindowInsetsState.Type.ime()) == true
        // Keyboard shown with nothing focused: take focus. Keyboard hidden: drop focus only when
        // the condition exists and returns true.
        if (isIMEVisible && view.rootView.findFocus() == null) {
            view.requestFocus()
        } else if (!isIMEVisible && view.isFocused) {
            if (clearFocusCondition?.invoke() == true) {
                view.clearFocus()
            }
        }
    }

    override fun onProgress(insets: WindowInsetsState, runningAnimations: List<InsetsAnimation>): WindowInsetsState = insets

    override fun onEnd(animation: InsetsAnimation) {
        if (animation.typeMask and WindowInsetsState.Type.ime() != 0) {
            // Posted, so the focus check runs after this callback returns rather than inside it.
            view.post { updateFocus() }
        }
    }
}
