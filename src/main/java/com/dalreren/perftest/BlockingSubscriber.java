package com.dalreren.perftest;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

/**
 * A blocking observer that waits for the first success, error or completion signal.
 *
 * @param <T> the value type
 */
public final class BlockingSubscriber<T> extends CountDownLatch
        implements SingleObserver<T>, BlockingMarker, SingleObserver2<T> {

    T value;
    Throwable error;

    Disposable upstream;

    /**
     * volatile because cancel and onSubscribe may run on different threads.
     */
    volatile boolean disposed;

    /**
     * Creates a BlockingSubscriber.
     */
    public BlockingSubscriber() {
        // A count of 1 means the first signal releases the waiting thread.
        super(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.upstream = d;
        // If cancel ran before subscription, the new upstream is disposed at once.
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        countDown();
    }

    @Override
    public void onError(Throwable throwable) {
        error = throwable;
        countDown();
    }

    @Override
    public void onComplete() {
        countDown();
    }

    /**
     * Block until the first signal arrives or the current thread is interrupted
     * (in which case it cancels the upstream and rethrows the exception wrapped
     * into {@link RuntimeException}).
     * @return the received signal
     */
    public T blockingGet() {
        // When a signal has already arrived, no waiting happens.
        if (getCount() != 0) {
            try {
                BlockingHelper.b();
                await();
            } catch (InterruptedException ex) {
                cancel();
                throw ExceptionHelper.d(ex);
            }
        }

        // An error is rethrown in preference to any value.
        Throwable ex = error;
        if (ex != null) {
            throw ExceptionHelper.d(ex);
        }
        // Null when the source completed without a value.
        return value;
    }

    void cancel() {
        disposed = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }
}
