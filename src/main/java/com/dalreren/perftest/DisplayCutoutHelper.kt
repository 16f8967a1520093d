package com.dalreren.perftest

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Lets a full-screen window draw into the display cutout (the notch). */
object DisplayCutoutHelper {
    /** Sets [mode] (a WindowManager.LayoutParams LAYOUT_IN_DISPLAY_CUTOUT_MODE_* value) on [attributes]. */
    @RequiresApi(Build.VERSION_CODES.P)
    fun setCutoutMode(attributes: WindowManager.LayoutParams, mode: Int) {
        attributes.layoutInDisplayCutoutMode = mode
    }
}
