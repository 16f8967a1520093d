package com.dalreren.perftest

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns an HTTP error status of the store's API into an IOException, so the call fails instead of
 * parsing an error page as data.
 */
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code >= 400) {
            response.close()
            throw IOException("HTTP ${response.code} ${response.message} for ${response.request.url}")
        }
        return response
    }
}
