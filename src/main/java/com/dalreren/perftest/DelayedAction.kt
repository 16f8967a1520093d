package com.dalreren.perftest

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] when [view] is tapped [times] times in a row, each tap within [interval] ms of the
 * one before; a slower tap starts the count again. It sets the view's click listener.
 */
class DelayedAction(
    private val times: Int,
    private val interval: Long,
    view: View,
    private val action: () -> Unit
) {
    private var count = 0
    private var lastTap = 0L

    init {
        view.setOnClickListener { onTap() }
    }

    private fun onTap() {
        val now = SystemClock.uptimeMillis()
        count = if (count > 0 && now - lastTap <= interval) count + 1 else 1
        lastTap = now
        if (count >= times) {
            count = 0
            action()
        }
    }
}
