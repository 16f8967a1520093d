/*
 * Callbacks for a view entering fullscreen, with optional exit function, and leaving it.
 */
package com.dalreren.perftest

import android.view.View

interface FullscreenListener {
    fun onEnterFullscreen(fullscreenView: View, exitFullscreen: ZeroArgFunction<Unit?>?)
    fun onExitFullscreen()
}
