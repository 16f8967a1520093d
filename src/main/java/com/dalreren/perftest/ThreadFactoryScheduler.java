/*
 * Schedules RxJava work by giving each created worker its own NewThreadWorker, built from one
 * thread factory that is either supplied or the shared default.
 */
package com.dalreren.perftest;

import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryScheduler extends Scheduler {
    private static final RxThreadFactory DEFAULT_THREAD_FACTORY;
    final ThreadFactory threadFactory;

    static {
        // Reads the rx2.newthread-priority system property, with a default of 5, and clamps it to
        // 1–10; for example, 20 becomes 10 and 0 becomes 1.
        int max = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue()));
        DEFAULT_THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", max);
    }

    public ThreadFactoryScheduler() {
        this(DEFAULT_THREAD_FACTORY);
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new NewThreadWorker(this.threadFactory);
    }

    public ThreadFactoryScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }
}
