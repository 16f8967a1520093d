package com.dalreren.perftest

import io.http.retrofit.RetrofitService
import okhttp3.OkHttpClient

/**
 * An initializer that sets up the store's HTTP stack: its OkHttp client, its Retrofit services
 * (base URL and global headers) and how a service is created.
 */
interface NetworkInitializer {
    fun createHttpClientBuilder(): OkHttpClient.Builder

    fun createRetrofitBuilder(): RetrofitService.ServiceBuilder

    fun <S : Any?> createApiService(clazz: Class<S>): S
}
