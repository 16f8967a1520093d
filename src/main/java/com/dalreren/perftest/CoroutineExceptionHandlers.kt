/*
 * Sends a coroutine failure to the CoroutineExceptionHandler in its context, unwrapping a
 * DispatchException to its cause first. If there is no handler, or the handler throws, the
 * uncaught path is used instead. In the second case, combineExceptions wraps the handler's
 * exception in a RuntimeException and adds the original exception as suppressed, unless both are
 * the same object.
 */
package com.dalreren.perftest

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DispatchException

internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // A dispatch failure is reported with its underlying cause
    val cause = if (exception is DispatchException) exception.cause else exception
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, cause)
            // Returning here keeps a handled exception from also reaching the uncaught path below.
            return
        }
    } catch (t: Throwable) {
        handleUncaughtCoroutineException(context, combineExceptions(cause, t))
        return
    }
    handleUncaughtCoroutineException(context, cause)
}


@PublishedApi
internal fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    if (originalException === thrownException) return originalException
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        originalException.let { ExceptionsCompat.addSuppressed(this, it) }
    }
}
