/*
 * Helpers for background and handler-based execution. createPriorityThreadPool builds a
 * one-thread, unbounded-queue pool whose thread sets its own priority, and createHandlerExecutor
 * wraps a Handler as an Executor. submitWithCallback posts a Callable's result to a handler from
 * HandlerProvider. getWithTimeout blocks for a result.
 */
package com.dalreren.perftest;

import android.os.Handler;
import android.os.Process;

import androidx.annotation.IntRange;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ThreadPoolUtils {

    static ThreadPoolExecutor createPriorityThreadPool(String name, int priority, @IntRange(from = 0) int timeout) {
        ThreadFactory factory = new ThreadPoolUtils.NamedThreadFactory(name, priority);
        // Core 0, maximum 1 and an unbounded queue: the pool starts one thread when none is
        // running and queues the rest. Tasks therefore run one at a time in submission order, and
        // the idle thread exits after timeout milliseconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, timeout, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), factory);
        // allowCoreThreadTimeOut throws IllegalArgumentException on a zero keep-alive, so it is
        // only enabled for a positive timeout.
        if (timeout > 0) {
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    static Executor createHandlerExecutor(Handler handler) {
        return new ThreadPoolUtils.HandlerExecutor(handler);
    }

    static <T> void submitWithCallback(Executor executor, Callable<T> callable, ValueConsumer2<T> callback) {
        // The handler is taken on the calling thread before the task is queued.
        Handler handler = HandlerProvider.obtain();
        executor.execute(new ThreadPoolUtils.CallbackRunnable<>(handler, callable, callback));
    }

    static <T> T getWithTimeout(ExecutorService executor, Callable<T> callable, @IntRange(from = 0) int timeout) throws InterruptedException {
        Future<T> future = executor.submit(callable);

        try {
            // Waits at most timeout milliseconds. A failure inside the callable is rethrown
            // wrapped in a RuntimeException, and a timeout surfaces as InterruptedException with
            // the message timeout.
            return future.get((long) timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException e) {
            if (e instanceof InterruptedException) {
                throw (InterruptedException) e;
            } else {
                throw new RuntimeException(e);
            }
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    private static class CallbackRunnable<T> implements Runnable {
        private Callable<T> callable;
        private ValueConsumer2<T> callback;
        private Handler handler;

        CallbackRunnable(Handler handler, Callable<T> callable, ValueConsumer2<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        public void run() {
            T obj = null;

            // Any exception from the callable is dropped and the callback receives null, so a null
            // result and a failure look the same.
            try {
                obj = this.callable.call();
            } catch (Exception e) {
            }

            // Local final copies let the anonymous runnable capture the callback and the result it
            // posts.
            final ValueConsumer2<T> fc = this.callback;
            final T fr = obj;
            this.handler.post(new Runnable() {
                public void run() {
                    fc.accept(fr);
                }
            });
        }
    }

    private static class HandlerExecutor implements Executor {
        private final Handler handler;

        HandlerExecutor(Handler handler) {
            this.handler = NullChecks.requireNonNull(handler);
        }

        public void execute(Runnable command) {
            // Handler.post returns false when its looper is quitting; that becomes a
            // RejectedExecutionException.
            if (!this.handler.post(NullChecks.requireNonNull(command))) {
                throw new RejectedExecutionException(this.handler + " is shutting down");
            }
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private String threadName;
        private int priority;

        NamedThreadFactory(String name, int priority) {
            this.threadName = name;
            this.priority = priority;
        }

        public Thread newThread(Runnable runnable) {
            return new ThreadPoolUtils.NamedThreadFactory.PriorityThread(runnable, this.threadName, this.priority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            public void run() {
                // Process.setThreadPriority without a thread id changes the calling thread, so it
                // must run here on the pool thread rather than in the constructor.
                Process.setThreadPriority(this.priority);
                super.run();
            }
        }
    }
}
