/*
 * Runs as a WorkManager job that empties the wallpaper temporary directory, deleting each listed
 * entry while keeping the directory itself.
 */
package com.oplus.community.wallpaper.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalreren.perftest.FileUtils
import com.dalreren.perftest.Logger
import com.oplus.community.wallpaper.wallpaper.util.wallpaperDirectory

internal class CleanupWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Logger.info(TAG, "Start to cleanup the wallpaper temporary directory.")
        val wallpaperDirectory = applicationContext.wallpaperDirectory()
        // listFiles returns null when the path is not a directory or cannot be read, so the safe
        // call skips deletion and the job still reports success.
        wallpaperDirectory.listFiles()?.forEach(FileUtils::delete)
        return Result.success()
    }

    private companion object {
        const val TAG = "CleanupWorker"
    }
}
