/*
 * TimeProvider backed by the device clocks: monotonic time since boot, including sleep, and
 * wall-clock epoch milliseconds.
 */
package com.dalreren.perftest

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

object SystemClockSource : TimeProvider {
    override fun elapsedRealtime(): Duration = SystemClock.elapsedRealtime().milliseconds

    override fun currentTime(): Timestamp = Timestamp(System.currentTimeMillis())
}
