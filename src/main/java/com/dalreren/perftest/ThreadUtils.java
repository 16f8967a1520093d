/*
 * Routes work to the main thread or to a shared background pool. Main-thread work goes through one
 * Handler on the main looper: execute runs it inline when the caller is already on that looper,
 * while postToMain always queues it. Background work goes to a fixed-size pool that is built on
 * first use. callAndPostResult chains the two, computing on the pool and then posting the result
 * to the main thread.
 */
package com.dalreren.perftest;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {

    /**
     * Holder class: the main executor and its Handler are created on first use, bound to the main
     * looper.
     */
    private static final class MainThread2 {

        static final MainThreadExecutor mainExecutor = new MainThreadExecutor();

        private static class MainThreadExecutor implements Executor {

            @NonNull
            private final Handler handler = new Handler(Looper.getMainLooper());

            @NonNull
            public Handler getHandler() {
                return this.handler;
            }

            @Override
            public void execute(@NonNull Runnable command) {
                // Already on the main looper: run inline so the task finishes before the caller
                // continues; otherwise the handler queues it.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    command.run();
                } else {
                    this.handler.post(command);
                }
            }
        }
    }

    /**
     * Holder class, so the pool is built only on the first background call.
     */
    private static final class BackgroundPool {


        /**
         * Example: 8 available processors give 9 threads.
         */
        private static final int poolSize = cpuCount + 1;
        /**
         * The same count is passed twice, with zero keep-alive and an unbounded
         * LinkedBlockingQueue for waiting tasks.
         */
        private static final Executor executor = new ExceptionLoggingExecutor(
                poolSize,
                poolSize,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("ThreadPool.WorkExecutor")
        );

        static Executor getExecutor() {
            return executor;
        }
    }

    /**
     * Read once, before BackgroundPool is first used, since only ThreadUtils methods reach that
     * class.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * 在主线程或线程池上执行任务
     *
     * @param runOnMain 是否在主线程执行
     * @param runnable  要执行的任务
     */
    public static void dispatch(boolean runOnMain, @NonNull Runnable runnable) {
        if (runOnMain) {
            ThreadUtils.executeOnMain(runnable);
        } else {
            ThreadUtils.executeInBackground(runnable);
        }
    }

    /**
     * 使用handler投递到主线程，或在线程池上执行任务
     *
     * @param runOnMain 是否投递到主线程执行
     * @param runnable  要执行的任务
     */
    public static void dispatchPosted(boolean runOnMain, @NonNull Runnable runnable) {
        if (runOnMain) {
            // Unlike dispatch, this always posts, so even a caller on the main thread sees the
            // task run after it returns.
            ThreadUtils.postToMain(runnable);
        } else {
            ThreadUtils.executeInBackground(runnable);
        }
    }

    /**
     * 在主线程上执行一步操作
     *
     * @param runnable 异步执行的任务
     */
    public static void postToMain(@NonNull Runnable runnable) {
        MainThread2.mainExecutor.getHandler().post(runnable);
    }

    /**
     * 在主线程上执行一部操作
     *
     * @param runnable 异步执行的任务
     */
    public static void executeOnMain(@NonNull Runnable runnable) {
        MainThread2.mainExecutor.execute(runnable);
    }

    /**
     * 在背景线程上执行一部操作
     *
     * @param runnable 异步执行的任务
     */
    public static void executeInBackground(@NonNull Runnable runnable) {
        BackgroundPool.getExecutor().execute(runnable);
    }

    public interface ResultCallback<T> {
        /**
         * Called in main thread on intended method call completion
         *
         * @param result callback parameter
         */
        void onResult(T result);
    }

    /**
     * 异步执行操作，执行完后在主线程处理结果
     *
     * @param callable 异步要执行的操作
     * @param receiver 完成后的回调
     */
    public static <T> void callAndPostResult(@NonNull final Callable<T> callable, @NonNull final ResultCallback<T> receiver) {
        executeInBackground(() -> {
            // Any Exception from the callable is swallowed and the receiver gets null, so null can
            // mean failure or a real null result; Errors still propagate on the worker thread.
            T result = null;
            try {
                result = callable.call();
            } catch (Exception ignored) {

            }
            // Copied to a final local because the lambda below needs an effectively final value.
            final T finalResult = result;
            postToMain(() -> receiver.onResult(finalResult));
        });
    }

}
