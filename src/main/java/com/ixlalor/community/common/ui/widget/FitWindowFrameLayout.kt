/*
 * Requests a fresh layout whenever the window insets differ from the last ones seen, but only
 * while the ViewCompat.y check in updateFitWindow passes. That check runs at construction and on
 * every setFitsSystemWindows call. When it passes, the view installs a single reused insets
 * listener and sets stable fullscreen layout flags. Otherwise it removes the listener.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class FitWindowFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var lastInsets: WindowInsetsCompat? = null

    private var insetsListener: OnApplyWindowInsetsListener? = null

    /**
     * Returns the insets unconsumed, so children still receive them; insets equal by
     * ObjectsCompat.equals trigger no relayout.
     */
    private fun onInsetsChanged(insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!ObjectsCompat.equals(lastInsets, insets)) {
            lastInsets = insets
            requestLayout()
        }
        return insets
    }

    private fun updateFitWindow() {
        if (ViewCompat.y(this)) {
            if (insetsListener == null) {
                insetsListener = OnApplyWindowInsetsListener { v, insets -> onInsetsChanged(insets) }
            }
            ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener)
            systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    }

    override fun setFitsSystemWindows(fitSystemWindows: Boolean) {
        super.setFitsSystemWindows(fitSystemWindows)
        updateFitWindow()
    }

    init {
        setup()
    }

    private fun setup() {
        updateFitWindow()
    }

}
