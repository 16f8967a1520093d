package com.dalreren.perftest

import io.http.retrofit.RetrofitService
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the store's global parameters (RetrofitService's) to every request's query.
 */
class CommonParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val params = runCatching { RetrofitService.getRetrofitService().globalParameters }.getOrDefault(emptyMap())
        if (params.isEmpty()) return chain.proceed(request)
        val url = request.url.newBuilder().apply {
            params.forEach { (key, value) -> if (request.url.queryParameter(key) == null) addQueryParameter(key, value.toString()) }
        }.build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
