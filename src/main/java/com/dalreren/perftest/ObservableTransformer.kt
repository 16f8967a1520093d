package com.dalreren.perftest

interface ObservableTransformer<T : Any?, R : Any?> {
    /**
     * Apply transfer observable from T type to R type
     */
    fun applyTransfer(observable: Observable<T>): Observable<R>
}
