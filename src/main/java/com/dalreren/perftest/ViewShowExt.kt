package com.dalreren.perftest

import android.view.View

/** Delay before [showWithDelay] fades the view in, in milliseconds. */
private const val SHOW_DELAY_MS = 100L

/** Fade-in duration of [showWithDelay], in milliseconds. */
private const val SHOW_FADE_MS = 200L

/**
 * Hides [view] at once and fades it in after a short delay, so a screen whose content is still
 * being laid out does not flash half-built. A view detached before the delay ends stays hidden.
 */
fun showWithDelay(view: View) {
    view.animate().cancel()
    view.alpha = 0f
    view.postDelayed({
        if (view.isAttachedToWindow) {
            view.animate().alpha(1f).setDuration(SHOW_FADE_MS).start()
        }
    }, SHOW_DELAY_MS)
}
