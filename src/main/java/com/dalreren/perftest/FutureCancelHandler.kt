package com.dalreren.perftest

import java.util.concurrent.Future
import kotlinx.coroutines.d

/**
 * On completion or cancellation, cancel the future without interrupting a running task.
 */
private class FutureCancelHandler(private val future: Future<*>) : d {
    override fun invoke(cause: Throwable?) {
        future.cancel(false) // is ok to call even if the future is already completed
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
