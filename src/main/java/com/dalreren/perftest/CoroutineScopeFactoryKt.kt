/*
 * createScope wraps an optional parent in a ScopeJobImpl. runScope starts block in a new
 * ScopeCoroutine on the caller's context and continuation, and returns the value directly when
 * block finishes without suspending.
 */
package com.dalreren.perftest

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.r

/**
 * 创建以 [parent] 为父任务的 [ScopeJob]
 */
public fun createScope(parent: r? = null): ScopeJob {
    return ScopeJobImpl(parent)
}

/**
 * 在新的 [ScopeCoroutine] 中执行 [block]
 */
public suspend fun <R> runScope(block: suspend CoroutineScope.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopeCoroutine(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}
