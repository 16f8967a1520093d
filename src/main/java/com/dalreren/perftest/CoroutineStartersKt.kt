/*
 * Creates or immediately starts a coroutine from a suspending lambda with a receiver. Both paths
 * intercept the unintercepted coroutine first, so it resumes through the context's interceptor.
 */
package com.dalreren.perftest

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

public fun <R, T> (suspend R.() -> T).createCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> =
    WrappedContinuation(createCoroutineUnintercepted(receiver, completion).intercepted(), COROUTINE_SUSPENDED)

public fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val coroutine = createCoroutineUnintercepted(receiver, completion).intercepted()
    // Resuming with Unit runs the body, and its result goes to completion.
    coroutine.resumeWith(Result.success(Unit))
}
