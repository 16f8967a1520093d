package com.dalreren.perftest

import io.reactivex.Observable

object ObservableBridge {
    /** Emits the items of each list the source emits, one at a time. */
    @JvmStatic
    fun <T> wrap(source: Observable<out Iterable<T>>): Observable<T> = source.flatMapIterable { it }
}
