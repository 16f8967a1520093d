/*
 * Combines StateFlowBase and SharedFlowBase into one contract: a current value, a replay cache,
 * emission methods and a compareAndSet update.
 */
package com.dalreren.perftest

public interface MutableValueFlow<T> : StateFlowBase<T>, SharedFlowBase<T> {
    public override val subscriptionCount: StateFlowBase<Int>
    override val replayCache: List<T>

    override fun resetReplayCache()

    public override suspend fun collect(collector: ValueCollector<T>): Nothing

    override var value: T get
    
    override suspend fun emit(value: T)

    override fun tryEmit(value: T): Boolean
    
    public fun compareAndSet(expect: T, update: T): Boolean
}
