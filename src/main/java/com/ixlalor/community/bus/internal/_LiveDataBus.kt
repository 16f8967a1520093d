package com.ixlalor.community.bus.internal

/**
 * The bus behind LiveDataBus: one [SingleLiveEvent] a key, made on first use and dropped by the
 * event once its last observer is removed.
 */
@Suppress("ClassName")
internal class _LiveDataBus private constructor() {
    private val events: MutableMap<String, SingleLiveEvent<Any>> = mutableMapOf()

    fun observables(): MutableMap<String, SingleLiveEvent<Any>> = events

    /** The event of [key]; a key used with two types shares one event (the cast is unchecked). */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, type: Class<T>): Observable<T> =
        events.getOrPut(key) { SingleLiveEvent(key) } as Observable<T>

    companion object {
        val bus = _LiveDataBus()
    }
}
