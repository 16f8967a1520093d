package com.dalreren.perftest

import com.oplus.community.common.net.ServiceCreator
import okhttp3.OkHttpClient

/**
 * The OkHttp client for downloads outside Retrofit (Glide's attachment loader, bitmap downloads): the
 * ServiceCreator's client once it exists, so its interceptors apply; else a plain shared client.
 */
object HttpClientProvider {
    private val sharedClient: OkHttpClient by lazy { OkHttpClient() }

    @JvmStatic
    fun getDefaultClient(): OkHttpClient = sharedClient

    @JvmStatic
    fun obtainClient(): OkHttpClient = ServiceCreator.getClient() ?: sharedClient
}
