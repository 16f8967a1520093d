package com.oplus.community.screens.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalreren.perftest.Logger5
import com.oplus.community.screens.util.SplashManager
import kotlinx.coroutines.runBlocking

/**
 * A Worker to download splash images.
 *
 * This worker runs in the background to download and cache splash screen images
 * using the provided download link. It is managed by WorkManager.
 *
 * @param context The application context.
 * @param workerParams The parameters for the worker, provided by WorkManager.
 */
class SplashLoadingWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Executes the splash image downloading task.
     *
     * This method is invoked by WorkManager on a background thread. It retrieves
     * the download link from the input data and uses the [SplashManager] to
     * download and cache the image.
     *
     * @return [Result.success] if the image was downloaded successfully or if
     * the download link is null, or [Result.failure] if the download failed.
     */
    override fun doWork(): Result {
        Logger5.g(TAG, "Start to downloading the splash image.")
        val downloadLink = inputData.getString(KEY_SPLASH_IMAGE_LINK)
        return downloadLink?.let {
            // A null result from cacheSplashImage counts as a failed download, and failure (not
            // retry) stops WorkManager from rerunning this request.
            runBlocking { SplashManager.cacheSplashImage(it) }?.let {
                Result.success()
            } ?: Result.failure()
        } ?: Result.success()
    }

    companion object {
        private const val TAG = "SplashLoadingWorker"
        /**
         * Callers must put the image link in the input data under this key, or the worker
         * downloads nothing.
         */
        const val KEY_SPLASH_IMAGE_LINK = "key_splash_image_link"
    }
}
