/*
 * Declares the Retrofit endpoints, each taking a full URL: a streamed raw download and a fetch
 * parsed into a list of cache entries.
 */
package com.oplus.community.webview.net.repository

import com.oplus.community.webview.net.entity.CacheInfo

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface WebViewCacheService {

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>

    @GET
    suspend fun checkWebViewCacheInfo(
        @Url specUrl: String
    ): List<CacheInfo>
}
