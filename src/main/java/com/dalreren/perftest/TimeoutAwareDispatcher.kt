/*
 * Dispatcher contract on top of DelayScheduler that schedules resumption after a delay, runs a
 * block on timeout and returns a Disposable3 handle, and builds a message from a timeout Duration.
 * Calling delay is rejected at error level.
 */
package com.dalreren.perftest

import kotlin.DeprecationLevel
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

public interface TimeoutAwareDispatcher : DelayScheduler {
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: ResumableContinuation<Unit>)

    @Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
    override suspend fun delay(timeMillis: Long): Unit

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Disposable3

    fun timeoutMessage(timeout: Duration): String
}
