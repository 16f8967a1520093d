package com.dalreren.perftest

import java.net.ConnectException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tries a store request again (twice at most) when the connection could not be made, which is safe
 * for any request since none of it reached the server.
 */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: ConnectException) {
                if (++attempt > MAX_RETRIES) throw e
            }
        }
    }

    companion object {
        private const val MAX_RETRIES = 2
    }
}
