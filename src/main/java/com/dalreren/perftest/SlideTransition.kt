package com.dalreren.perftest

import android.view.Gravity
import androidx.transition.Slide

/**
 * The picker's page slide: [axis] 2 slides horizontally (else vertically); [forward] leaves towards
 * the start (or top), a return comes back from the end (or bottom).
 */
class SlideTransition(axis: Int, forward: Boolean) : Slide(
    if (axis == 2) {
        if (forward) Gravity.START else Gravity.END
    } else {
        if (forward) Gravity.TOP else Gravity.BOTTOM
    }
)
