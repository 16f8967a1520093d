package com.dalreren.perftest

val REMOVED_TASK = Symbol("REMOVED_TASK")

val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")

/**
 * Converts a delay in milliseconds to nanoseconds, clamped to the range of [Long].
 */
fun delayToNanos(timeMillis: Long): Long = when {
    timeMillis <= 0 -> 0L
    // Above this value, multiplying by 1,000,000 would overflow a Long, so the result saturates
    // instead.
    timeMillis >= 9_223_372_036_854L -> Long.MAX_VALUE
    else -> timeMillis * 1_000_000L
}
