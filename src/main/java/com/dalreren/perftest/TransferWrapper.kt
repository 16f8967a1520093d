package com.dalreren.perftest

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Hands an [InterceptingTransformer] to Observable.compose: the stream keeps its type.
 */
class TransferWrapper<T>(private val transfer: InterceptingTransformer<T>) : io.reactivex.ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> = transfer.applyTransfer(upstream)
}
