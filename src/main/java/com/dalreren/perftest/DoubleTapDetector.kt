/*
 * Counts consecutive taps from pointer events. Each event's first change is compared with the
 * previously stored change using a timeout test and a distance test based on ViewConfiguration.
 * tapCount grows while both tests pass and restarts at 1 otherwise.
 */
package com.dalreren.perftest

import androidx.compose.foundation.text.selection.f
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ViewConfiguration

class DoubleTapDetector(private val viewConfiguration: ViewConfiguration) {
    private var previousClick: PointerInputChange? = null

    var tapCount = 0
        private set

    fun isWithinDistance(prevClick: PointerInputChange, newClick: PointerInputChange): Boolean {
        return f(viewConfiguration, prevClick, newClick)
    }

    fun isWithinTimeout(prevClick: PointerInputChange, newClick: PointerInputChange): Boolean {
        // The comparison is strict. With a 300 ms timeout, taps at 100 and 400 ms give a gap of
        // exactly 300, which is not below it, so the count resets.
        return newClick.uptimeMillis - prevClick.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis
    }

    fun onPointerEvent(event: PointerEvent) {
        val previous = previousClick
        val change = event.changes[0]
        // The first event always sets tapCount to 1. Only changes[0] is read, and the current
        // change replaces the stored one whether or not the count grew.
        if (previous != null && isWithinTimeout(previous, change) && isWithinDistance(previous, change)) {
            tapCount++
        } else {
            tapCount = 1
        }
        previousClick = change
    }
}
