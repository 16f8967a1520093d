/*
 * Routes applyTransfer to applyInterceptor, so implementers write only applyInterceptor and keep
 * the same element type.
 */
package com.dalreren.perftest

import io.reactivex.Observable

interface InterceptingTransformer<T> : ObservableTransformer<T,T> {
    override fun applyTransfer(observable: Observable<T>): Observable<T> {
        return applyInterceptor(observable);
    }

    fun applyInterceptor(observable: Observable<T>): Observable<T>
}
