package com.oplus.community.screens.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalreren.perftest.Logger5
import com.oplus.community.screens.util.SplashManager
import kotlinx.coroutines.runBlocking

/**
 * A Worker to clean up splash image data.
 *
 * @constructor Creates a new instance of [SplashCleanupWorker].
 *
 * @param context The application context.
 * @param workerParams The parameters for the worker, provided by WorkManager.
 */
class SplashCleanupWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Clears all cached splash images.
     *
     * This method is executed on a background thread managed by WorkManager.
     *
     * @return [Result.success] to indicate the work completed successfully.
     */
    override fun doWork(): Result {
        Logger5.g(TAG, "Start to cleanup the splash images.")
        // runBlocking is acceptable here because a Worker's doWork already runs on a WorkManager
        // background thread, and the work must finish before the result is returned.
        runBlocking { SplashManager.clearSplashImages() }
        // Success is returned unconditionally, so this work is never retried, even if clearing
        // fails without throwing.
        return Result.success()
    }

    companion object {
        private const val TAG = "SplashCleanupWorker"
    }
}
