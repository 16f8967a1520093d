package com.dalreren.perftest

import android.view.View

/**
 * Implements FullscreenListener with enter and exit callbacks that ignore their arguments and do
 * nothing.
 */
internal object NoOpFullscreenListener : FullscreenListener {
    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        // do nothing
    }

    override fun onExitFullscreen() {
        // do nothing
    }
}
