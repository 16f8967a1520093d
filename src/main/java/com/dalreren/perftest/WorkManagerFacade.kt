/*
 * Abstract front for scheduling WorkRequests, where single-request methods wrap the request in a
 * one-element list and call the list-taking methods. The companion routes initialization, the
 * initialized check and instance lookup to WorkManagerFacadeImpl.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest

@SuppressLint("AddedAbstractMethod")
abstract class WorkManagerFacade {
    abstract fun enqueueAll(requests: List<WorkRequest>): LoadStateProvider

    fun enqueue(request: WorkRequest): LoadStateProvider {
        return enqueueAll(listOf(request))
    }

    abstract fun enqueueUniqueAll(
        uniqueWorkName: String,
        existingWorkPolicy: ExistingWorkPolicy,
        requests: List<OneTimeWorkRequest>
    ): LoadStateProvider

    /**
     * This method is open, so subclasses may replace the default single-item delegation.
     */
    open fun enqueueUniqueWork(
        uniqueWorkName: String,
        existingWorkPolicy: ExistingWorkPolicy,
        request: OneTimeWorkRequest
    ): LoadStateProvider {
        return enqueueUniqueAll(uniqueWorkName, existingWorkPolicy, listOf(request))
    }

    companion object {
        @JvmStatic
        fun initialize(context: Context, configuration: Configuration) {
            WorkManagerFacadeImpl.initialize(context, configuration)
        }

        fun isInitialized(): Boolean {
            return WorkManagerFacadeImpl.isInitialized()
        }

        @JvmStatic
        fun getInstance(context: Context): WorkManagerFacade {
            return WorkManagerFacadeImpl.getInstance(context)
        }
    }
}
