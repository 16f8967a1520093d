package com.dalreren.perftest

/** The retry action a retryable list's footer runs; nothing when no action was given. */
class RetryCallback(private val retry: (() -> Unit)?) {
    fun retry() {
        retry?.invoke()
    }
}
