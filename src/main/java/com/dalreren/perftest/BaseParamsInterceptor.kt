package com.dalreren.perftest

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the parameters a subclass builds as request headers (a header the request already has
 * stays).
 */
abstract class BaseParamsInterceptor : Interceptor {

    abstract fun buildParams(chain: Interceptor.Chain): Map<String, Any>

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val params = buildParams(chain)
        if (params.isEmpty()) return chain.proceed(request)
        val builder = request.newBuilder()
        params.forEach { (key, value) -> if (request.header(key) == null) builder.header(key, value.toString()) }
        return chain.proceed(builder.build())
    }
}
