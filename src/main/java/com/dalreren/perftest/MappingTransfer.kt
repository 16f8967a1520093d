package com.dalreren.perftest

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Hands an [ObservableTransformer] to Observable.compose: the stream's items become type R.
 */
class MappingTransfer<T, R>(private val transfer: ObservableTransformer<T, R>) : io.reactivex.ObservableTransformer<T, R> {
    override fun apply(upstream: Observable<T>): ObservableSource<R> = transfer.applyTransfer(upstream)
}
