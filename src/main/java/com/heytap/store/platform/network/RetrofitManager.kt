/*
 * Caches one Retrofit per base URL, all sharing the OkHttp client that init creates, and builds
 * API service proxies from them. init must run first: it sets the shared client from the given
 * builder or the default, stores the login adapter, then builds and caches the default URL's
 * Retrofit. A null or empty URL resolves to that default, while the three-argument overload builds
 * a fresh client and Retrofit on every call and caches nothing.
 */
package com.heytap.store.platform.network

import com.heytap.store.platform.network.converter.CustomConvertFactory
import com.heytap.store.platform.network.converter.JsonOrPbConvertFactory

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitManager {
    private var okHttpClient: OkHttpClient? = null
    private val retrofitMap = mutableMapOf<String, Retrofit>()
    var loginAdapter: LoginAdapter? = null
    private var defaultBaseUrl = ""

    /**
     * 初始化okHttpClient
     */
    private fun buildOkHttpClient(builder: OkHttpClient.Builder?): OkHttpClient {
        return builder?.build() ?: createDefaultClient()
    }

    /**
     * 构建Retrofit
     */
    private fun buildRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(CustomConvertFactory.getConvertFactory() ?: JsonOrPbConvertFactory.create())
            .build()
    }

    /**
     * 获取Retrofit对象
     */
    private fun getRetrofitByHostName(baseUrl: String): Retrofit {
        synchronized(this) {
            return if (null == retrofitMap[baseUrl]) {
                // Throws until init has set a client; Retrofits cached earlier keep whatever
                // client they were built with.
                val okHttpClient = okHttpClient ?: throw IllegalArgumentException("the okHttpClient is null,RetrofitManager.init() must be called before using")
                retrofitMap[baseUrl] = buildRetrofit(baseUrl, okHttpClient)
                retrofitMap[baseUrl]!!
            } else {
                retrofitMap[baseUrl]!!
            }
        }

    }

    /**
     * 获取ApiService
     * @param baseUrl 为null或空串时使用默认baseUrl
     */
    fun <T> getApiService(service: Class<T>, baseUrl: String? = ""): T {
        val retrofit = if (baseUrl.isNullOrEmpty()) {
            getRetrofitByHostName(defaultBaseUrl)
        } else {
            getRetrofitByHostName(baseUrl)
        }
        return retrofit.create(service)
    }


    /**
     * 获取ApiServiceExt
     * @param builder 用于构建独立OkHttpClient的Builder
     */
    fun <T> getApiService(baseUrl: String, builder: OkHttpClient.Builder, service: Class<T>): T {
        return buildRetrofit(baseUrl, builder.build()).create(service)
    }


    fun init(baseUrl: String, builder: OkHttpClient.Builder? = null, loginAdapter: LoginAdapter? = null) {
        this.okHttpClient = buildOkHttpClient(builder)
        this.loginAdapter = loginAdapter
        // Building eagerly makes a malformed base URL fail here, before it becomes the default.
        getRetrofitByHostName(baseUrl)
        defaultBaseUrl = baseUrl
    }
}
