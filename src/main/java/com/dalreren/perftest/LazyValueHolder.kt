/*
 * Defers running valueProducer until the first readValue, then returns that same cached result on
 * every later read; the map argument is ignored.
 */
package com.dalreren.perftest

class LazyValueHolder<T : Any?>(valueProducer: () -> T) : ValueHolder<T> {
    override fun toProvided(local: LocalValue<T>): ValueProvider<T> {
        androidx.compose.runtime.i.d("Cannot produce a provider from a lazy value holder")
    }

    private
    val lazyValue: T by lazy(valueProducer)

    override fun readValue(map: LocalValueMap): T {
        return lazyValue
    }
}
