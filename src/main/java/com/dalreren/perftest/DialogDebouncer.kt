package com.dalreren.perftest

import android.os.SystemClock

/**
 * Lets a dialog-opening action through at most once per [intervalMs], so rapid taps do not stack
 * several dialogs. [reset] lets the next action through at once; [clear] also stops all later
 * actions (the screen is going away).
 */
class DialogDebouncer(private val intervalMs: Long = 500L) {

    private var lastRunTime = 0L
    private var cleared = false

    /** Runs [block] unless an action ran less than [intervalMs] ago or the debouncer was cleared. */
    fun run(block: () -> Unit) {
        if (cleared) return
        val now = SystemClock.elapsedRealtime()
        if (lastRunTime != 0L && now - lastRunTime < intervalMs) return
        lastRunTime = now
        block()
    }

    fun reset() {
        lastRunTime = 0L
        cleared = false
    }

    fun clear() {
        lastRunTime = 0L
        cleared = true
    }
}
