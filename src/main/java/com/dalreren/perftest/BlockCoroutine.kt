/*
 * Wraps a suspend block whose coroutine is created at construction, with this object as both
 * receiver and completion, and started cancellably only when onStart runs.
 */
package com.dalreren.perftest

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

private class BlockCoroutine(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): StandaloneCoroutine(parentContext, false) {

    private val job = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        job.startCoroutineCancellable(this)
    }
}
