/*
 * Turns a Callable into an Observable that emits one value per subscription: each subscriber gets
 * its own DeferredScalarDisposable and its own run of the callable, and call() returns the same
 * non-null value directly.
 */
package com.dalreren.perftest;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Callable;

public final class CallableObservable<T> extends Observable<T> implements Callable<T> {
    final Callable<? extends T> callable;

    public CallableObservable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    public T call() throws Exception {
        return NullChecks.requireNonNull(this.callable.call(), "The callable returned a null value");
    }

    public void subscribeActual(Subscriber<? super T> observer) {
        DeferredScalarDisposable<T> d = new DeferredScalarDisposable<>(observer);
        // Signalling onSubscribe first lets the subscriber dispose before any work is done; if it
        // does, the callable never runs.
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            T value;
            try {
                value = NullChecks.requireNonNull(this.callable.call(), "Callable returned null");
            }
            catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                // Once disposed, the error has no listener, so it goes to RxPlugins rather than to
                // onError.
                if (!d.isDisposed()) {
                    observer.onError(th);
                } else {
                    RxPlugins.onError(th);
                }
                return;
            }
            d.complete(value);
        }
    }
}
