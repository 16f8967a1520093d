/*
 * Starts coroutines so that an exception thrown while starting is passed to a completion
 * continuation and then rethrown. Both entry points wrap their start in runSafely, which sends any
 * failure to resumeWithFatal.
 */
package com.dalreren.perftest

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DispatchException

// Resumes the completion with the unwrapped failure, then rethrows it.
private fun resumeWithFatal(completion: Continuation<*>, e: Throwable) {
    // A DispatchException is unwrapped so the completion and caller see the original cause.
    val cause = if (e is DispatchException) e.cause else e
    completion.resumeWith(Result.failure(cause))
    throw cause
}

// Starts the coroutine through its intercepted continuation; a failure goes to fatalCompletion.
internal fun Continuation<Unit>.startCoroutineSafely(
    fatalCompletion: Continuation<*>,
) =
    runSafely(fatalCompletion) {
        // Resuming with Unit runs the first step through the continuation's interceptor.
        intercepted().resumeCancelableWith(Result.success(Unit))
    }

internal fun <R, T> (suspend (R) -> T).startCoroutineSafely(
    receiver: R,
    completion: Continuation<T>,
) = runSafely(completion) {
    // Creates the coroutine with receiver as its argument, then intercepts it so the first step is
    // dispatched rather than run in place.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancelableWith(Result.success(Unit))
}

/**
 * Catches every Throwable from block, including errors.
 */
private inline fun runSafely(
    completion: Continuation<*>,
    block: () -> Unit,
) {
    try {
        block()
    } catch (e: Throwable) {
        resumeWithFatal(completion, e)
    }
}
