package com.dalreren.perftest

/**
 * A [dcc] that always holds a current [value].
 */
interface StateFlowBase<out T> : dcc<T> {
    /**
     * The current value of this state flow.
     */
    public val value: T


    /**
     * Nothing is returned, so collection ends only by an exception or cancellation.
     */
    override suspend fun collect(collector: g35<T>): Nothing

    override val replayCache: List<T>
}
