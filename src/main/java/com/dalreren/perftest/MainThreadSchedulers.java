/*
 * Supplies a scheduler that posts work to a Handler on the main Looper. The static field is built
 * by passing fkb.d a Callable that returns the holder's scheduler. The public getter passes that
 * field through fkb.e on every call.
 */
package com.dalreren.perftest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class MainThreadSchedulers {
    private static final Scheduler mainThreadScheduler = fkb.d(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadSchedulerHolder.scheduler;
        }
    });

    public static Scheduler getMainThreadScheduler() {
        return fkb.e(mainThreadScheduler);
    }

    // Holder class so the main-thread scheduler is created only on first access.
    private static final class MainThreadSchedulerHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
