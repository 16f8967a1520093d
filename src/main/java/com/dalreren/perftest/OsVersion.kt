package com.dalreren.perftest

import android.os.Build

/**
 * Android version checks.
 */
object OsVersion {
    @JvmStatic
    fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
