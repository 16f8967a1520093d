package com.dalreren.perftest

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive

/**
 * Checks for cancellation, then hands the thread back to the dispatcher when the
 * current continuation can be re-dispatched; otherwise returns without suspending.
 */
suspend fun yieldIfNeeded(): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
    val context = continuation.context
    // Throws if the coroutine's job was cancelled, before any dispatch happens.
    context.ensureActive()
    // The cast fails to null for continuations whose interceptor is not a DispatchingContinuation.
    @Suppress("UNCHECKED_CAST")
    val dispatching = continuation.intercepted() as? DispatchingContinuation<Unit>
    if (dispatching == null) {
        // Without a dispatching interceptor there is nowhere to yield to, so the call returns at
        // once.
        Unit
    } else if (isDispatchNeededSafely(dispatching.dispatcher, context)) {
        dispatching.dispatchYield(context, Unit)
        COROUTINE_SUSPENDED
    } else {
        // The marker records whether dispatchYield ran on an unconfined path instead of
        // scheduling.
        val marker = YieldContextMarker()
        dispatching.dispatchYield(context + marker, Unit)
        if (marker.dispatchedUnconfined) {
            // Suspends only when yieldUndispatched reports it queued the continuation; otherwise
            // resumes inline.
            if (yieldUndispatched(dispatching)) COROUTINE_SUSPENDED else Unit
        } else {
            COROUTINE_SUSPENDED
        }
    }
}
