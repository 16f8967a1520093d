/*
 * Implements the cache repository over a Retrofit service obtained from a singleton holder.
 * Downloads run as a blocking call, while cache-info checks use the service's suspend method and
 * wrap the outcome in a success or error state.
 */
package com.oplus.community.webview.net.repository

import com.dalreren.perftest.Logger
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.WebViewCacheRepository
import com.dalreren.perftest.serviceHolder
import com.oplus.community.webview.net.entity.CacheInfo

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Response

class DefaultWebViewCacheRepository : WebViewCacheRepository {

    private companion object {
        private const val TAG = "DefaultWebViewCacheRepository"
    }

    private val service =
        Singleton.serviceHolder<WebViewCacheService>(WebViewCacheService::class.java)

    @Throws(IOException::class)
    override suspend fun downloadFile(url: String): Response<ResponseBody> {
        // execute() blocks the calling thread and throws IOException on network failure, while
        // non-2xx responses return normally.
        return service.get().downloadFile(url).execute()
    }

    override suspend fun checkWebViewCacheInfos(specUrl: String): UiState<List<CacheInfo>> {
        return try {
            val cacheInfos = service.get().checkWebViewCacheInfo(specUrl)
            UiState.Success(cacheInfos)
        } catch (e: Exception) {
            Logger.error(TAG, "checkWebViewCacheInfos error.", e)
            UiState.Error(e)
        }
    }
}
