package com.dalreren.perftest

import io.reactivex.BackpressureStrategy

/**
 * Transformer for every stream type that converts the upstream to an observable,
 * runs it through [transfer] and converts the result back.
 */
interface TransferTransformer<T, R> : ObservableTransform<T, R>, SingleTransform<T, R>,
    FlowableTransform<T, R>, MaybeTransform<T, R>, CompletableTransform {
    var transfer: StreamTransfer<T, R>

    override fun apply(upstream: RxCompletable): RxCompletableSource =
        transfer.applyTransfer(upstream.toObservable()).ignoreElements()

    override fun apply(upstream: RxObservable<T>): RxObservableSource<R> =
        transfer.applyTransfer(upstream)

    /**
     * Maybe, Single and Completable all pass through the observable transfer; Maybe keeps only the
     * first result and completes empty when there is none.
     */
    override fun apply(upstream: RxMaybe<T>): RxMaybeSource<R> =
        transfer.applyTransfer(upstream.toObservable()).firstElement()

    /**
     * BUFFER keeps every emission the downstream has not requested, so memory grows with a slow
     * consumer.
     */
    override fun apply(upstream: RxFlowable<T>): RxPublisher<R> =
        transfer.applyTransfer(upstream.toObservable()).toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Single fails with NoSuchElementException when the transfer emits nothing.
     */
    override fun apply(upstream: RxSingle<T>): RxSingleSource<R> =
        transfer.applyTransfer(upstream.toObservable()).firstOrError()
}
