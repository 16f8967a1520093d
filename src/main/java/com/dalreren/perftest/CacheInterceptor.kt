package com.dalreren.perftest

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Store data (prices, stock, addresses) is always asked of the server, never of a cache.
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build())
}
