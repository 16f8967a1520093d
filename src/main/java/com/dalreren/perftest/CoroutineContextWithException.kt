/*
 * Pairs a Throwable with a CoroutineContext; every context operation goes to the wrapped context,
 * so the exception is reachable only through its own field.
 */
package com.dalreren.perftest

import kotlin.coroutines.CoroutineContext

/**
 * 携带异常的 CoroutineContext，所有操作委托给原 context。
 */
internal class CoroutineContextWithException(exception: Throwable, context: CoroutineContext) : CoroutineContext {

    private val context: CoroutineContext = context

    @JvmField
    val exception: Throwable = exception

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = context.fold(initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = context[key]

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = context.minusKey(key)

    /**
     * The sum comes from the wrapped context alone, so the result no longer carries the exception.
     */
    override operator fun plus(context: CoroutineContext): CoroutineContext = this.context.plus(context)
}
