/*
 * Builds a SchedulerConfig from a CoroutineDispatcherHolder by delegating to a static call on
 * SchedulerConfig.
 */
package com.dalreren.perftest;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public abstract class SchedulerConfigFactory {
    static SchedulerConfig createSchedulerConfig(CoroutineDispatcherHolder declException) {
        return SchedulerConfig.f(declException);
    }
}
