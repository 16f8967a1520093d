/*
 * Turns an nk9 source into a w98 that yields at most one element. Each subscription wraps the
 * downstream in a SingleElementObserver, which keeps the first item. A second item makes it
 * dispose upstream and fail with IllegalArgumentException. On completion it hands the kept item to
 * onSuccess, or calls onComplete if none came. Its done flag lets at most one terminal signal
 * reach downstream.
 */
package com.dalreren.perftest;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableSingleElement<T> extends w98<T> {
    final nk9<T> source;

    public ObservableSingleElement(nk9<T> source) {
        this.source = source;
    }

    @Override
    public void b(x98<? super T> observer) {
        this.source.subscribe(new SingleElementObserver<>(observer));
    }

    static final class SingleElementObserver<T> implements sk9<T>, r04 {
        final x98<? super T> downstream;
        T value;
        r04 upstream;
        boolean done;

        SingleElementObserver(x98<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onSubscribe(r04 d) {
            // validate accepts d only while no upstream is set, so a repeated onSubscribe is
            // refused.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                if (this.value != null) {
                    // Setting done first turns any later onNext or onComplete into a no-op after
                    // this error.
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                } else {
                    this.value = t;
                }

            }
        }

        @Override
        public void onError(Throwable t) {
            if (this.done) {
                // Downstream has already terminated, so a late error goes to ukb.s rather than
                // being delivered twice.
                ukb.s(t);
            } else {
                this.done = true;
                this.downstream.onError(t);
            }

        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                T v = this.value;
                // The reference is cleared before emitting.
                this.value = null;
                if (v == null) {
                    this.downstream.onComplete();
                } else {
                    this.downstream.onSuccess(v);
                }

            }
        }
    }
}
