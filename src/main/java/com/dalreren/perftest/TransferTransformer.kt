package com.dalreren.perftest

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable as RxCompletable
import io.reactivex.CompletableSource as RxCompletableSource
import io.reactivex.CompletableTransformer as CompletableTransform
import io.reactivex.Flowable as RxFlowable
import io.reactivex.FlowableTransformer as FlowableTransform
import io.reactivex.Maybe as RxMaybe
import io.reactivex.MaybeSource as RxMaybeSource
import io.reactivex.MaybeTransformer as MaybeTransform
import io.reactivex.Observable as RxObservable
import io.reactivex.ObservableSource as RxObservableSource
import io.reactivex.ObservableTransformer as ObservableTransform
import io.reactivex.Single as RxSingle
import io.reactivex.SingleSource as RxSingleSource
import io.reactivex.SingleTransformer as SingleTransform
import org.reactivestreams.Publisher as RxPublisher
import com.dalreren.perftest.ObservableTransformer as StreamTransfer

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
