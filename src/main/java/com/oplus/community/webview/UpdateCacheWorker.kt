/*
 * Runs as a coroutine WorkManager job that refreshes the H5 cache. It reads a spec link from the
 * global settings, asks the repository for cache information at that link, then hands that data
 * and the same repository to WebViewCache.updateCache. A missing or empty link ends the job as
 * success rather than failure.
 */
package com.oplus.community.webview

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.Logger
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.WebViewCacheRepository
import com.oplus.community.webview.net.repository.DefaultWebViewCacheRepository

internal class UpdateCacheWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    private val repository: WebViewCacheRepository = DefaultWebViewCacheRepository()

    override suspend fun doWork(): Result {
        val url = AccountManager2.presenter().getGlobalSettings()?.webSpeedUpSpec
        if (url.isNullOrEmpty()) {
            Logger.info(TAG, "Web speedup spec link is null, skip.")
            return Result.success()
        }

        Logger.info(TAG, "Start to checking H5 cache updates.")
        val cacheInfos = repository.checkWebViewCacheInfos(url)
        // Any state other than Success, or a Success carrying null data, fails the job. After this
        // check, the smart cast lets later lines read data directly.
        if (cacheInfos !is UiState.Success || cacheInfos.data == null) {
            return Result.failure()
        }

        Logger.info(TAG, "Cache information detected: ${cacheInfos.data}")

        Logger.info(TAG, "Start to update H5 cache files.")
        // The job's result mirrors the boolean returned by updateCache.
        return if (WebViewCache.updateCache(repository, cacheInfos.data)) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    private companion object {
        const val TAG = "UpdateCacheWorker"
    }
}
