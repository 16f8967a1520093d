package com.dalreren.perftest

import com.oplus.community.webview.net.entity.CacheInfo
import okhttp3.ResponseBody
import retrofit2.Response

/** Where the web pages' offline cache comes from: the spec of the cached pages and their packages. */
interface WebViewCacheRepository {
    /** Downloads one cache package (a zip of the pages' files). */
    suspend fun downloadFile(url: String): Response<ResponseBody>

    /** The cache packages that the spec at [specUrl] lists. */
    suspend fun checkWebViewCacheInfos(specUrl: String): UiState2<List<CacheInfo>>
}
