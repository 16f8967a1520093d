/*
 * Defers creating the real source until subscription: each subscribe calls the supplier again for
 * an ObservableSource and subscribes the observer to it. If the supplier throws or returns null,
 * the observer gets an empty disposable followed by that error, and nothing is subscribed.
 */
package com.dalreren.perftest;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ObservableDefer<T> extends BaseObservable<T> {
    final Callable<? extends ObservableSource<? extends T>> supplier;

    public ObservableDefer(Callable<? extends ObservableSource<? extends T>> observableSupplier) {
        this.supplier = observableSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        ObservableSource<? extends T> source;

        try {
            source = NullChecks.requireNonNull(supplier.call(), "null ObservableSource supplied");
        } catch (Throwable t) {
            ExceptionUtils.throwIfFatal(t);
            EmptyDisposable.error(t, observer);
            return;
        }

        source.subscribe(observer);
    }
}
