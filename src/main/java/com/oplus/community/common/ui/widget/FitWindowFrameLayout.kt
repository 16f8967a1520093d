/*
 * Keeps the most recent window insets and requests a new layout whenever they change, but only
 * while the view fits system windows. Both constructors attach or detach the insets listener, and
 * setFitsSystemWindows checks it again on every change.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener as OnApplyInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class FitWindowFrameLayout : FrameLayout {

    /**
     * Null until the first insets arrive; each new set is compared with it, so layouts are skipped
     * when nothing changed.
     */
    private var lastInsets: WindowInsetsCompat? = null

    private var insetsListener: OnApplyInsetsListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize()
    }

    private fun initialize() {
        updateInsetsListener()
    }

    private fun onApplyInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // ObjectsCompat.equals handles the initial null, so the first insets always trigger a
        // layout.
        if (!ObjectsCompat.equals(lastInsets, insets)) {
            lastInsets = insets
            requestLayout()
        }
        // The insets are returned as received rather than consumed.
        return insets
    }

    /**
     * 更新 InsetsListener
     */
    private fun updateInsetsListener() {
        // The listener is attached only while the view fits system windows, and it is removed
        // otherwise. A later setFitsSystemWindows call re-evaluates this.
        if (fitsSystemWindows) {
            if (insetsListener == null) {
                // Created once and reused, so turning fitsSystemWindows off and on again
                // reattaches the same listener.
                insetsListener = OnApplyInsetsListener { _, insets -> onApplyInsets(insets) }
            }
            ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener)

            // These flags lay the content out fullscreen behind the system bars while keeping the
            // insets stable.
            setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    }

    override fun setFitsSystemWindows(fitSystemWindows: Boolean) {
        super.setFitsSystemWindows(fitSystemWindows)
        updateInsetsListener()
    }
}
