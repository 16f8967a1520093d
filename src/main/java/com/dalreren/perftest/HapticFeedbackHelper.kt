package com.dalreren.perftest

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View

/** The short vibration of a long press, played on [view]. */
object HapticFeedbackHelper {
    fun performHapticFeedback(context: Context, view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
