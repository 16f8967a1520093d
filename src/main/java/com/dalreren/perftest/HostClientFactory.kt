package com.dalreren.perftest

import okhttp3.OkHttpClient

/**
 * Where the store's OkHttp clients start from: one shared client, so its connection pool and
 * dispatcher are shared too.
 */
object HostClientFactory {

    private val shared: OkHttpClient by lazy { OkHttpClient() }

    @JvmStatic
    fun createBuilder(): OkHttpClient.Builder = shared.newBuilder()
}
