package com.dalreren.perftest

import kotlin.coroutines.CoroutineContext

/**
 * An element of the [CoroutineContext] that updates the state of the current thread for a
 * coroutine (via [ThreadContextElement.updateThreadContext]) and restores it afterwards
 * (via [ThreadContextElement.restoreThreadContext]).
 *
 * @param S the type of thread-local state.
 */
public interface ThreadContextElement<S> : CoroutineContext.Element {
    /**
     * Updates context of the current thread.
     *
     * @param context current coroutine context.
     * @return the previous value of the context.
     */
    public fun updateThreadContext(context: CoroutineContext): S

    /**
     * Restores the original [context] of the current thread.
     *
     * @param context current coroutine context.
     * @param oldState the value returned by the corresponding [updateThreadContext] invocation.
     */
    public fun restoreThreadContext(context: CoroutineContext, oldState: S)
}
