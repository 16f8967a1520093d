package com.dalreren.perftest

import android.os.Process
import android.os.SystemClock

/**
 * Time since this process started, for the start-up timing event.
 */
object ElapsedTimer {
    @JvmStatic
    fun elapsed(): Long = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
}
