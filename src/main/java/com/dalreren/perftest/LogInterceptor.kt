package com.dalreren.perftest

import com.heytap.store.platform.tools.LogUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each store request (method and URL) and its answer (code and time taken).
 */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        LogUtils.d("StoreHttp", "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        LogUtils.d("StoreHttp", "<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000}ms)")
        return response
    }
}
