/*
 * Singleton source that gives each subscriber EmptyDisposable.NEVER and emits nothing more.
 */
package com.dalreren.perftest;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyObservable extends ReactiveSource<Object> {
    public static final ReactiveSource<Object> INSTANCE = new EmptyObservable();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private EmptyObservable() { }

    @Override protected void subscribeActual(ReactiveObserver<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
