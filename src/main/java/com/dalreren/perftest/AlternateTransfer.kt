package com.dalreren.perftest

import io.reactivex.Observable

/**
 * Hands each error of the stream to the installed RxHelper error handler (which tells the user);
 * the error goes on.
 */
class AlternateTransfer<T> : InterceptingTransformer<T> {
    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable.doOnError { RxHelper.onError(it) }
    }
}
