package com.dalreren.perftest

import io.reactivex.Observable

/**
 * Logs each error of the stream through the installed RxHelper logger; the error goes on.
 */
class DefaultTransfer<T> : InterceptingTransformer<T> {
    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable.doOnError { RxHelper.log("error: ${it.javaClass.simpleName}: ${it.message}") }
    }
}
