package com.oplus.community.common.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.hilt.work.HiltWorkerFactory
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Runs the worker that a request names, created by the application's HiltWorkerFactory (or, for a
 * worker it does not know, by the worker's own constructor), so that
 * workers with injected arguments can be enqueued without a custom WorkManager configuration.
 * The request names its worker in the input data ("RouterWorkerDelegateClassName", see
 * createRouterWorkData/delegatedData) or, failing that, in a tag holding the class name.
 */
class DelegatingWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val workerClassName: String =
        workerParams.inputData.getString(WORKER_CLASS_NAME)
            ?: workerParams.tags.firstOrNull { it != DelegatingWorker::class.java.name && it.contains('.') }
            ?: ""

    private val delegateWorker: CoroutineWorker =
        EntryPoints.get(appContext.applicationContext, HiltWorkerFactoryEntryPoint::class.java)
            .hiltWorkerFactory()
            .createWorkerWithDefaultFallback(appContext, workerClassName, workerParams)
            as? CoroutineWorker
            ?: throw IllegalArgumentException("Unable to find appropriate worker: $workerClassName")

    override suspend fun getForegroundInfo(): ForegroundInfo = delegateWorker.getForegroundInfo()

    override suspend fun doWork(): Result = delegateWorker.doWork()

    /** The application component hands out its worker factory (AppComponent implements it). */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltWorkerFactoryEntryPoint {
        fun hiltWorkerFactory(): HiltWorkerFactory
    }

    companion object {
        const val WORKER_CLASS_NAME = "RouterWorkerDelegateClassName"
    }
}
