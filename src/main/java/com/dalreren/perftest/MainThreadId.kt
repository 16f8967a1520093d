/*
 * The main thread's id, read once at initialization, or -1L if the lookup throws.
 */
package com.dalreren.perftest

import android.os.Looper

val mainThreadId: Long = try {
    Looper.getMainLooper().thread.id
} catch (ignored: Exception) {
    -1L
}
