/*
 * Registry that hands out one shared event channel per string key, creating it on first request;
 * the channel removes its own key once its last observer leaves.
 */
package com.oplus.community.bus.internal

object LiveDataBus {
    private val events: MutableMap<String, SingleLiveEvent<Any>> = mutableMapOf()

    val eventMap: MutableMap<String, SingleLiveEvent<Any>>
        get() = events

    /**
     * @param <T> 消息的类型
     */
    @Synchronized
    fun <T> with(key: String): com.oplus.community.bus.internal.Observable<T> {
        // Synchronized on LiveDataBus, the same lock SingleLiveEvent takes when it removes a key.
        if (!events.containsKey(key)) {
            events[key] = SingleLiveEvent<Any>(key)
        }
        return events[key] as com.oplus.community.bus.internal.Observable<T>
    }
}
