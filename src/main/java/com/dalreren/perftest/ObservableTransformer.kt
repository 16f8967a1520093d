package com.dalreren.perftest

import io.reactivex.Observable

interface ObservableTransformer<T : Any?, R : Any?> {
    /**
     * Apply transfer observable from T type to R type
     */
    fun applyTransfer(observable: Observable<T>): Observable<R>
}
