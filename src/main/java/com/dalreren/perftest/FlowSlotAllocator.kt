@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalreren.perftest

import kotlinx.coroutines.flow.SharedFlowImpl
import kotlin.coroutines.Continuation

/**
 * A slot is free exactly when index is -1; any non-negative value marks it as held by one
 * collector.
 */
class FlowSlotAllocator : AbstractFlowSlot<SharedFlowImpl<*>>() {
    @JvmField
    var index: Long = -1L // current allocated index or -1 if not allocated

    override fun tryAllocate(flow: SharedFlowImpl<*>): Boolean {
        if (index >= 0) return false // the slot is already in use
        index = flow.S()
        return true
    }

    override fun takeWaiters(flow: SharedFlowImpl<*>): Array<Continuation<Unit>?> {
        val index = this.index
        // The slot is freed and its waiter dropped before the flow call, so a slot never keeps a
        // stale continuation.
        this.index = -1L // mark the slot as free
        this.waiter = null
        return flow.R(index)
    }

    @JvmField
    var waiter: Continuation<in Unit>? = null
}
