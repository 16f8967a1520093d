package com.dalreren.perftest

import android.view.Window

/**
 * Subclasses get a no-op cutout adjustment and override it only if needed.
 */
abstract class AbstractWindowLayout : WindowLayoutAdjuster {

    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        // Leaves the window's cutout mode unchanged.
    }
}
