/*
 * Subscribing hands the subscriber a disposable, then blocks on the future in the subscribing
 * thread. It completes with the future's single value or with an error.
 */
package com.dalreren.perftest;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Emits the signals from the future.
 * @param <T> the value type
 */
public final class FutureObservable<T> extends BaseObservable<T> {
    final Future<? extends T> future;
    final long timeout;
    final TimeUnit unit;

    public FutureObservable(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        DeferredScalarDisposable<T> ds = new DeferredScalarDisposable<>(s);

        s.onSubscribe(ds);

        // Disposal inside onSubscribe skips the blocking get entirely.
        if (!ds.isDisposed()) {
            T value;

            try {
                TimeUnit u = unit;
                // A null unit waits without limit; otherwise a timeout surfaces as an exception
                // through onError, as does a null result.
                value = ObjectChecks.requireNonNull(u != null ? future.get(timeout, u) : future.get(), "Future returned null");
            } catch (Throwable ex) {
                // Fatal errors are rethrown here instead of being delivered to the subscriber.
                FatalErrors.throwIfFatal(ex);
                if (!ds.isDisposed()) {
                    s.onError(ex);
                }
                return;
            }
            ds.complete(value);
        }
    }
}
