package com.oplus.community.common.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.dalreren.perftest.AppComponent
import com.dalreren.perftest.TagHelper
import dagger.hilt.android.EntryPointAccessors

/**
 * Runs the worker that a request names (in its input data, see createRouterWorkData, or in its
 * tags, see TagHelper), made by the application's HiltWorkerFactory so that it gets its injected
 * dependencies. The requests are built for this class, so WorkManager needs no factory of its own.
 */
class DelegatingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    private val workerClassName =
        workerParams.inputData.getString(WORKER_CLASS_NAME)
            ?: TagHelper.classNameOf(workerParams.tags)
            ?: ""

    private val delegateWorker =
        EntryPointAccessors.fromApplication(appContext, AppComponent::class.java)
            .hiltWorkerFactory()
            .createWorker(appContext, workerClassName, workerParams)
            as? CoroutineWorker
            ?: throw IllegalArgumentException("No worker to delegate to: $workerClassName")

    override suspend fun getForegroundInfo(): ForegroundInfo = delegateWorker.getForegroundInfo()

    override suspend fun doWork(): Result = delegateWorker.doWork()

    companion object {
        /** The key of the input data that names the worker (createRouterWorkData puts it). */
        const val WORKER_CLASS_NAME = "RouterWorkerDelegateClassName"
    }
}
