/*
 * Runs Runnables through Workers supplied by subclasses. Each schedule call on the Scheduler
 * creates a fresh Worker, passes the task through RxPlugins.onSchedule, and returns a wrapper
 * whose dispose disposes that worker. One-shot tasks use ScheduledRunnable, which disposes its
 * worker once the task finishes. Periodic tasks use CancellableRunnable, which skips work after
 * disposal and disposes the worker on error. Worker.schedulePeriodically builds repetition on top
 * of schedule: PeriodicTask reschedules itself on ticks aligned to startNanos, and it rebases when
 * the clock jumps beyond driftToleranceNanos.
 */
package com.dalreren.perftest;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    public Scheduler() {
    }

    public abstract Scheduler.Worker createWorker();

    /**
     * Based on the millisecond wall clock, so nanosecond results are always multiples of
     * 1,000,000.
     */
    public long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public Disposable scheduleDirect(Runnable run) {
        return this.schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        // Each call gets its own worker, and the returned task owns it.
        Scheduler.Worker worker = this.createWorker();
        Runnable decorated = RxPlugins.onSchedule(run);
        Scheduler.ScheduledRunnable task = new Scheduler.ScheduledRunnable(decorated, worker);
        worker.schedule(task, delay, unit);
        // Returns the wrapper rather than the worker's own result, so disposing goes through
        // ScheduledRunnable.dispose.
        return task;
    }

    public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Scheduler.Worker worker = this.createWorker();
        Runnable decorated = RxPlugins.onSchedule(run);
        Scheduler.CancellableRunnable task = new Scheduler.CancellableRunnable(decorated, worker);
        Disposable result = worker.schedulePeriodically(task, initialDelay, period, unit);
        // When the worker answers with EmptyDisposable.INSTANCE, that value is passed back
        // unchanged. Otherwise the caller gets the CancellableRunnable.
        return result == EmptyDisposable.INSTANCE ? result : task;
    }

    /**
     * Read in minutes from the system property rx2.scheduler.drift-tolerance, default 15. Fifteen
     * minutes is stored as 900,000,000,000 ns.
     */
    static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    static final class CancellableRunnable implements Disposable, Runnable, WrappedRunnableHolder {
        final Runnable delegate;
        final Scheduler.Worker worker;
        volatile boolean disposed;

        CancellableRunnable(Runnable delegate, Scheduler.Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            // The worker may still call run after disposal; this check turns those calls into
            // no-ops.
            if (!this.disposed) {
                try {
                    this.delegate.run();
                } catch (Throwable error) {
                    // Errors first go to ErrorHelper.throwIfFatal. The worker is then disposed so
                    // a failing periodic task stops repeating, and the result of ExceptionHelper.d
                    // is thrown.
                    ErrorHelper.throwIfFatal(error);
                    this.worker.dispose();
                    throw ExceptionHelper.d(error);
                }
            }

        }

        @Override
        public void dispose() {
            // The flag is set before the worker is disposed, so a run that starts concurrently
            // sees the disposal.
            this.disposed = true;
            this.worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public Runnable getWrappedRunnable() {
            return this.delegate;
        }
    }

    static final class ScheduledRunnable implements Disposable, Runnable, WrappedRunnableHolder {
        final Runnable delegate;
        final Scheduler.Worker worker;
        /**
         * Holds the thread running the delegate, or null when it is idle. dispose uses it to
         * detect a call made from inside run.
         */
        Thread runner;

        ScheduledRunnable(Runnable delegate, Scheduler.Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Recorded before the delegate starts so that a dispose from within the task takes the
            // same-thread branch.
            this.runner = Thread.currentThread();

            try {
                this.delegate.run();
            } finally {
                // Runs even if the delegate throws, so the one-shot worker is always disposed
                // after the task.
                this.dispose();
                this.runner = null;
            }

        }

        @Override
        public void dispose() {
            // When called from the running thread and the worker is an
            // io.reactivex.internal.schedulers.b, h() is called instead of dispose.
            if (this.runner == Thread.currentThread() && this.worker instanceof io.reactivex.internal.schedulers.b) {
                ((io.reactivex.internal.schedulers.b) this.worker).h();
            } else {
                this.worker.dispose();
            }

        }

        @Override
        public boolean isDisposed() {
            // Disposal state lives in the worker; this wrapper keeps no flag of its own.
            return this.worker.isDisposed();
        }

        @Override
        public Runnable getWrappedRunnable() {
            return this.delegate;
        }
    }

    public abstract static class Worker implements Disposable {
        public Worker() {
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

        public Disposable scheduleDirect(Runnable run) {
            return this.schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            // The returned sequential is seeded with first. first receives the initial schedule's
            // Disposable, and each later run hands its new Disposable to sequential.a.
            SequentialDisposable first = new SequentialDisposable();
            SequentialDisposable sequential = new SequentialDisposable(first);
            Runnable decorated = RxPlugins.onSchedule(run);
            long periodNanos = unit.toNanos(period);
            long nowNanos = this.now(TimeUnit.NANOSECONDS);
            // First tick as an absolute time. For example, now 1,000,000,000 ns plus a 2 s delay
            // gives 3,000,000,000.
            long startNanos = nowNanos + unit.toNanos(initialDelay);
            Scheduler.Worker.PeriodicTask task = new Scheduler.Worker.PeriodicTask(startNanos, decorated, nowNanos, sequential, periodNanos);
            Disposable result = this.schedule(task, initialDelay, unit);
            // If the first schedule returns EmptyDisposable.INSTANCE, no task was set up and that
            // value is returned.
            if (result == EmptyDisposable.INSTANCE) {
                return result;
            } else {
                first.a(result);
                return sequential;
            }
        }

        final class PeriodicTask implements Runnable, WrappedRunnableHolder {
            final Runnable delegate;
            final SequentialDisposable disposable;

            final long periodNanos;
            /**
             * Counts reschedules since startNanos; tick n falls at startNanos + n * periodNanos.
             */
            long executionCount;
            /**
             * Clock reading at the previous run, starting at the schedule time. It is compared
             * with now to detect clock jumps.
             */
            long lastNanos;
            long startNanos;

            PeriodicTask(long startNanos, Runnable delegate, long lastNanos, SequentialDisposable disposable, long periodNanos) {
                this.delegate = delegate;
                this.disposable = disposable;
                this.periodNanos = periodNanos;
                this.lastNanos = lastNanos;
                this.startNanos = startNanos;
            }

            @Override
            public void run() {
                this.delegate.run();
                // The delegate has already run; after disposal the task simply stops rescheduling.
                if (!this.disposable.isDisposed()) {
                    Worker worker = Worker.this;
                    TimeUnit unit = TimeUnit.NANOSECONDS;
                    long nowNanos = worker.now(unit);
                    long drift = Scheduler.driftToleranceNanos;
                    long last = this.lastNanos;
                    long nextTick;
                    // The clock moved outside the tolerated drift: restart the schedule from now.
                    if (nowNanos + drift < last || nowNanos >= last + this.periodNanos + drift) {
                        // Rebases startNanos so the next tick is now + period. For example, with
                        // now 10e9, period 1e9 and the count rising to 5, nextTick is 11e9 and
                        // startNanos becomes 6e9.
                        long period = this.periodNanos;
                        nextTick = nowNanos + period;
                        ++this.executionCount;
                        this.startNanos = nextTick - period * this.executionCount;
                    } else {
                        // Ticks stay on the fixed grid, so lateness does not build up. For
                        // example, with start 3e9 and period 1e9 the first reschedule targets 4e9;
                        // a run at 3.4e9 waits only 0.6e9.
                        long start = this.startNanos;
                        ++this.executionCount;
                        nextTick = start + this.executionCount * this.periodNanos;
                    }

                    this.lastNanos = nowNanos;
                    // The delay is relative to now. Each new Disposable is then handed to the
                    // shared sequential.
                    Disposable next = Worker.this.schedule(this, nextTick - nowNanos, unit);
                    this.disposable.a(next);
                }

            }

            @Override
            public Runnable getWrappedRunnable() {
                return this.delegate;
            }
        }
    }
}
