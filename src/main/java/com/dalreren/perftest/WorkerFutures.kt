/*
 * Turns Future results into blocking and suspending waits. awaitFuture returns at once for a
 * finished future; otherwise it suspends until a listener resumes it, and cancelling the coroutine
 * cancels the future. Failures come back as the cause of the ExecutionException.
 */
@file:JvmName("WorkerFutures")

package com.dalreren.perftest

import androidx.annotation.RestrictTo
import androidx.work.DirectExecutor
import androidx.work.c
import androidx.work.impl.WorkerStoppedException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/*
 * WorkerWrapper 中 Future 结果等待的协程桥接。
 * 用 suspendCancellableCoroutine + addListener + invokeOnCancellation 实现等待与取消。
 */

val TAG = Logger.createTag("WorkerWrapper")

/**
 * Blocks until the future finishes, ignoring interrupts along the way. Failures still come back as
 * ExecutionException, not unwrapped.
 */
fun <T> awaitResult(future: Future<T>): T = future.getUninterruptibly()

/**
 * 将 checked 异常解包为 cause（Future#get 抛 ExecutionException 时）。
 */
fun unwrapCause(e: ExecutionException): Throwable = e.requireCause()

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
suspend fun <T> awaitFuture(future: ListenableFuture<T>, worker: c): T {
    // This is the fast path: get() cannot block on a finished future, and a failure is rethrown as
    // its cause.
    if (future.isDone) {
        try {
            return future.getUninterruptibly()
        } catch (e: ExecutionException) {
            throw e.requireCause()
        }
    }

    return suspendCancellableCoroutine { continuation ->
        future.addListener(
            FutureResumer(future, continuation),
            DirectExecutor.INSTANCE,
        )
        // On cancellation, a WorkerStoppedException first passes its a() value to worker.l. The
        // future is then cancelled without interrupting a task that is already running.
        continuation.invokeOnCancellation { throwable ->
            if (throwable is WorkerStoppedException) {
                worker.l(throwable.a())
            }
            future.cancel(false)
        }
    }
}

// Waits for the result, retrying on interruption and restoring the interrupt flag afterwards.
private fun <V> Future<V>.getUninterruptibly(): V {
    // Records any swallowed interrupt, so the flag is set again once the result arrives.
    var interrupted = false
    try {
        while (true) {
            try {
                return get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

/**
 * Throws NullPointerException when the exception has no cause.
 */
private fun ExecutionException.requireCause(): Throwable = cause!!
