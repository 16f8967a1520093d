/*
 * Builds a JobSchedulerImpl from the given context, monotonic clock and scheduler config, and
 * returns it as a JobScheduler2. Each call makes a new instance.
 */
package com.dalreren.perftest;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public abstract class SchedulerFactory {

    static JobScheduler2 createScheduler(Context context, MonotonicClock monotonicClock,
                                         SchedulerConfig config,
                                         CoroutineDispatcherHolder coroutinesHolder) {
        return new JobSchedulerImpl(context, monotonicClock, config);
    }
}
