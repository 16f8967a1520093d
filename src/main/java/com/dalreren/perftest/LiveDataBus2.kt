package com.dalreren.perftest

object LiveDataBus2 {

    /**
     * Keyed by event name; remove and with both synchronize on this object.
     */
    private val busMap = mutableMapOf<String, Observable<Any>>()

    /**
     * 没有观察者时移除对应的事件源
     */
    @Synchronized
    fun remove(key: String) {
        // An entry is kept while anyone still observes it, so a later with(key) reuses the same
        // stream.
        val observable = busMap[key]
        if (observable != null){
            if(!observable.hasObservers()){
                busMap.remove(key)
            }
        }
    }

    /**
     * Synchronized so two callers racing on a new key get the same Observable instead of two.
     */
    @Synchronized
    fun <T> with(key: String): MutableLiveEvent<T> {
        if (!busMap.containsKey(key)) {
            busMap[key] = Observable(key)
        }
        // Unchecked cast: callers using different T for one key share one stream, and a mismatch
        // fails only when a value is read.
        return busMap[key] as MutableLiveEvent<T>
    }
}
