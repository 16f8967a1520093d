/*
 * Builds Retrofit services, each on a newly built OkHttpClient. Converters are added scalars
 * first, then Gson, and Retrofit tries them in that order, so String and primitive bodies go
 * through the scalars converter. Calls are adapted through ErrorHandlerCallAdapterFactory. Each
 * client gets NetConfig's timeouts, a disk cache in the app cache directory, a User-Agent
 * interceptor, and InlandSignInterceptor only when isInlandSignEnabled is set.
 */
package com.ixlalor.community.library.net

import android.content.Context
import com.ixlalor.community.library.feedback.entity.elements.FeedbackParser
import com.ixlalor.community.library.net.error.adapter.ErrorHandlerCallAdapterFactory
import com.ixlalor.community.library.net.interceptor.InlandSignInterceptor
import com.ixlalor.community.library.net.interceptor.UserAgentInterceptor
import com.ixlalor.community.library.net.service.FeedbackLogUploadService
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal class ServiceCreator(private val context: Context, private val netConfig: NetConfig) {
    /**
     * Created on first access only, and it reads feedbackUploadLogUrl at that moment, so the URL
     * must already be set.
     */
    val feedbackLogUploadService: FeedbackLogUploadService by lazy {
        createService(FeedbackLogUploadService::class.java, netConfig.feedbackUploadLogUrl)
    }

    /**
     * Every call builds a new client and a new Cache object over the same cache directory.
     */
    fun <T> createService(serviceClass: Class<T>, baseUrl: String): T {
        return Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(FeedbackParser.excludeNullGson))
                .addCallAdapterFactory(ErrorHandlerCallAdapterFactory.create())
                .client(createHttpClient())
                .build()
                .create(serviceClass)
    }

    fun createHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
                .connectTimeout(NetConfig.connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(NetConfig.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(NetConfig.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        // Allows up to 12 × 1024 × 1024 = 12,582,912 bytes of cached responses.
        httpClientBuilder.cache(Cache(context.cacheDir, 12 * 1024 * 1024))
        netConfig.getUserAgent()?.let {
            httpClientBuilder.addInterceptor(UserAgentInterceptor(it))
        }
        // This flag is read when each client is built, so changing it later does not affect
        // clients or services that already exist.
        if (netConfig.isInlandSignEnabled) {
            httpClientBuilder.addInterceptor(InlandSignInterceptor())
        }
        return httpClientBuilder.build()
    }
}
