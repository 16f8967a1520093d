package com.dalreren.perftest

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Gives [view] focus when the keyboard has come up and takes it away when the keyboard has gone, while
 * [enabled] says so (the chat turns it off while its sticker panel stands in for the keyboard).
 */
class FocusInsetsCallback(
    private val view: View,
    dispatchMode: Int = DISPATCH_MODE_STOP,
    private val enabled: () -> Boolean = { true }
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat = insets

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (animation.typeMask and WindowInsetsCompat.Type.ime() == 0 || !enabled()) return
        val imeVisible = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: return
        if (imeVisible && view.rootView.findFocus() == null) {
            view.requestFocus()
        } else if (!imeVisible) {
            view.clearFocus()
        }
    }
}
