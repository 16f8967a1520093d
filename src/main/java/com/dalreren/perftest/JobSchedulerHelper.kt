/*
 * Returns the jobs the given JobScheduler lists as pending for this app.
 */
package com.dalreren.perftest

import android.app.job.JobInfo
import android.app.job.JobScheduler

internal object JobSchedulerHelper {
    fun getPendingJobs(jobScheduler: JobScheduler): List<JobInfo> {
        return jobScheduler.allPendingJobs

    }

}
