package com.dalreren.perftest

import java.util.logging.Logger

private val LOGGER = Logger.getLogger("okio.Okio")

fun logger(): Logger = LOGGER

/**
 * Returns true if this error has a cause and its message reports a failed getsockname call.
 */
fun AssertionError.isAndroidGetsocknameError(): Boolean {
    // Both conditions are required: an error without a cause returns false even when the message
    // matches.
    return cause != null && (message?.contains("getsockname failed") ?: false)
}
