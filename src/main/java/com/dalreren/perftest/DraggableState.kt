package com.dalreren.perftest

import androidx.compose.foundation.MutatePriority

/**
 * Implementations get JVM default methods without DefaultImpls compatibility bridges.
 */
@JvmDefaultWithoutCompatibility
interface DraggableState {
    /**
     * Runs [block] as a drag operation with the given [dragPriority].
     *
     * @param dragPriority of the drag operation
     * @param block to be run
     */
    public suspend fun drag(
        dragPriority: MutatePriority = MutatePriority.Default,
        block: suspend ScrollScope.() -> Unit
    )
    /**
     * Dispatches a drag delta immediately.
     *
     * @param delta the delta to drag by
     */
    public fun dispatchRawDelta(delta: Float)
}
