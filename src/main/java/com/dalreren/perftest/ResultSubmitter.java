package com.dalreren.perftest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Hands the first result of an asynchronous request to the thread that waits for it
 * (AcThreadPoolUtils.awaitResult); later results are dropped.
 */
public final class ResultSubmitter<T> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile T result;

    public void submit(T value) {
        synchronized (this) {
            if (latch.getCount() == 0) {
                return;
            }
            result = value;
            latch.countDown();
        }
    }

    public T await(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit) ? result : null;
    }
}
