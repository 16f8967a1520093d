package com.dalreren.perftest

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * A [ThreadContextElement] that can be copied from a parent coroutine to its children.
 */
public interface CopyableThreadContext<S> : ThreadContextElement<S> {
    /**
     * Returns a copy of this context element for a child coroutine.
     */
    public fun copyForChild(): CopyableThreadContext<S>

    /**
     * Merges this coroutine context element with [overwritingElement] and returns
     * the resulting [CoroutineContext].
     */
    public fun mergeForChild(
        overwritingElement: CoroutineContext.Element
    ): CoroutineContext

    /**
     * The members below are restated from ThreadContextElement and CoroutineContext.Element
     * without new behaviour, so implementers still follow those contracts.
     */
    override val key: CoroutineContext.Key<*>

    override operator fun plus(context: CoroutineContext): CoroutineContext

    /**
     * The returned state is handed back as oldState to restoreThreadContext when the coroutine
     * leaves the thread.
     */
    override fun updateThreadContext(context: CoroutineContext): S

    override fun restoreThreadContext(context: CoroutineContext, oldState: S)

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E?

    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R
    ): R

    /**
     * Returns the remaining context without the element under key.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext

}
