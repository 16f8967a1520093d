/*
 * Builds the fallback OkHttp client used when no builder is supplied.
 */
package com.heytap.store.platform.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

private const val DEFAULT_TIME_OUT = 6

/**
 * This is 10000 ms, or ten seconds, for both write and read, while connect uses six seconds.
 */
private const val DEFAULT_READ_TIME_OUT = 10000L

fun createDefaultClient(): OkHttpClient {
    return OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIME_OUT.toLong(), TimeUnit.SECONDS)
        .writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
        .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
        .build()
}
