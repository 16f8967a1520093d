/*
 * An OkHttp interceptor that adds the headers a subclass returns from buildHeaders to every
 * outgoing request. A null or empty map sends the request unchanged. Any exception is printed and
 * then rethrown.
 */
package com.dalreren.perftest

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

abstract class HeaderInjectingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val requestHeader = buildHeaders(chain)
            if (requestHeader == null || requestHeader.isEmpty()) {
                return chain.proceed(chain.request())
            }
            // Headers are appended with add, so existing headers with the same name are kept
            // alongside the new ones.
            val newHeaderBuilder = chain.request().headers.newBuilder()
            for ((key, value) in requestHeader) {
                // Each value is sent as its toString form.
                newHeaderBuilder.add(key, value.toString())
            }
            return chain.proceed(
                chain.request().newBuilder()
                    .headers(newHeaderBuilder.build())
                    .build(),
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * 构建请求头
     */
    abstract fun buildHeaders(chain: Interceptor.Chain): Map<String, Any>?
}
