package com.dalreren.perftest;

import androidx.annotation.RestrictTo;

/**
 * An interface for scheduling work.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface JobScheduler3 {

    /**
     * The maximum number of pending jobs.
     */
    int MAX_SCHEDULER_LIMIT = 50;

    /**
     * The maximum number of pending jobs under normal circumstances.
     */
    int MAX_GREEDY_SCHEDULER_LIMIT = 200;

    /**
     * Schedules work.
     *
     * @param taskDatas Data for one or more jobs being scheduled
     */
    void schedule(ScheduledWork... taskDatas);

    /**
     * Cancels work.
     *
     * @param uniqueJobName A name for these jobs
     */
    void cancel(String uniqueJobName);

    /**
     * Determines if there are available scheduling slots.
     *
     * @return {@code true} if there aren't any available slots, {@code false} otherwise.
     */
    boolean hasLimitedSchedulingSlots();
}
