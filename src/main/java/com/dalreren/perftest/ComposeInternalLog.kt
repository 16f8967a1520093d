/*
 * Logs an error and its throwable under the ComposeInternal tag.
 */
package com.dalreren.perftest

import android.util.Log

internal fun logError(message: String, throwable: Throwable) {
    Log.e("ComposeInternal", message, throwable)
}
