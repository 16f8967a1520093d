package com.dalreren.perftest

import java.util.concurrent.ExecutionException

/**
 * A [Runnable] which gets the result of [future], and resumes [continuation] with its result.
 */
private class FutureResumer<T>(
    private val future: ListenableFuture<T>,
    private val continuation: CancellableContinuation<T>
) : Runnable {
    override fun run() {
        // A cancelled future cancels the continuation instead of resuming it with a value.
        if (future.isCancelled) {
            continuation.cancel()
            return
        }
        try {
            continuation.resumeWith(Result.success(FutureHelper.getResult(future)))
        } catch (e: ExecutionException) {
            // The cause is passed on rather than the ExecutionException wrapper, so callers see
            // the real error.
            continuation.resumeWith(Result.failure(FutureHelper.getCause(e)))
        }
    }
}
