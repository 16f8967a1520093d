/*
 * On API 28 and up, sets the window's layout attributes to the short-edges display cutout mode.
 */
package com.dalreren.perftest

import android.view.Window
import android.view.WindowManager
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(28)
open class CutoutModeImplApi28 : CutoutModeImpl() {
    /**
     * RequiresApi(28) limits callers to API 28 and up, and DoNotInline keeps this call in its own
     * method.
     */
    @DoNotInline
    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        window.attributes.setCutoutMode(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
    }
}
