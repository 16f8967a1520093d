/*
 * Lets one ObservableTransformer from this package serve all five RxJava stream types. Each apply
 * turns the upstream into an Observable, runs it through transfer and adapts the result back to
 * the caller's type. transfer is read when apply runs, so setting it affects only later
 * compositions.
 */
package com.dalreren.perftest

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource as RxObservableSource
import io.reactivex.ObservableTransformer as ObservableTransform
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher
import com.dalreren.perftest.ObservableTransformer as StreamTransfer

/**
 * Transformer for every stream type that converts the upstream to an observable,
 * runs it through [transfer] and converts the result back.
 */
interface TransferTransformer<T, R> : ObservableTransform<T, R>, SingleTransformer<T, R>,
    FlowableTransformer<T, R>, MaybeTransformer<T, R>, CompletableTransformer {
    var transfer: StreamTransfer<T, R>

    /**
     * A Completable emits no items, so ignoreElements keeps only the completion or error of the
     * transferred stream.
     */
    override fun apply(upstream: Completable): CompletableSource =
        transfer.applyTransfer(upstream.toObservable()).ignoreElements()

    override fun apply(upstream: Observable<T>): RxObservableSource<R> =
        transfer.applyTransfer(upstream)

    /**
     * The Maybe completes empty when transfer emits nothing and takes only the first item
     * otherwise.
     */
    override fun apply(upstream: Maybe<T>): MaybeSource<R> =
        transfer.applyTransfer(upstream.toObservable()).firstElement()

    /**
     * BUFFER queues items without bound whenever the subscriber requests fewer than are emitted.
     */
    override fun apply(upstream: Flowable<T>): Publisher<R> =
        transfer.applyTransfer(upstream.toObservable()).toFlowable(BackpressureStrategy.BUFFER)

    /**
     * The Single fails with NoSuchElementException when transfer emits nothing.
     */
    override fun apply(upstream: Single<T>): SingleSource<R> =
        transfer.applyTransfer(upstream.toObservable()).firstOrError()
}
