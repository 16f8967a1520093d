package com.platform.usercenter.common.util;

import android.os.Handler;
import android.os.Looper;

import com.dalreren.perftest.ResultSubmitter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The account SDK's threads: a shared pool for requests, one thread that orders the schedulers'
 * bookkeeping, one for their callbacks, and the main thread.
 */
public final class AcThreadPoolUtils {

    private static final String TAG = "AcThreadPoolUtils";
    private static final AcThreadPoolUtils INSTANCE = new AcThreadPoolUtils();

    private final ExecutorService business = Executors.newCachedThreadPool(r -> new Thread(r, "AcSdk-business"));
    private final ExecutorService background = Executors.newCachedThreadPool(r -> new Thread(r, "AcSdk-background"));
    private final ExecutorService scheduler = Executors.newSingleThreadExecutor(r -> new Thread(r, "AcSdk-scheduler"));
    private final ExecutorService schedulerCallback = Executors.newSingleThreadExecutor(r -> new Thread(r, "AcSdk-callback"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AcThreadPoolUtils() {
    }

    public static AcThreadPoolUtils getInstance() {
        return INSTANCE;
    }

    public void runOnBusinessThread(Runnable runnable) {
        business.execute(runnable);
    }

    public void runOnBackgroundThread(Runnable runnable) {
        background.execute(runnable);
    }

    public void runOnSchedulerThread(Runnable runnable) {
        scheduler.execute(runnable);
    }

    public void runOnSchedulerCallBackThread(Runnable runnable) {
        schedulerCallback.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void execute(Runnable runnable) {
        INSTANCE.business.execute(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        INSTANCE.background.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            INSTANCE.mainHandler.post(runnable);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Starts the request with a submitter and waits up to timeoutMillis for the first result it is
     * given; null when nothing came in time.
     */
    public static <T> T awaitResult(long timeoutMillis, Function1<? super ResultSubmitter<T>, Unit> request) {
        ResultSubmitter<T> submitter = new ResultSubmitter<>();
        try {
            request.invoke(submitter);
            return submitter.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            AcLogUtil.e(TAG, "awaitResult interrupted", e);
            return null;
        }
    }

    public static <T> T awaitWithTimeout(long timeoutMillis, Function1<? super ResultSubmitter<T>, Unit> request) {
        return awaitResult(timeoutMillis, request);
    }
}
