package com.oplus.community.common.net

import com.oplus.community.common.net.interceptor.OPRequestHeaderInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * OkHttpClientInstance is a singleton object responsible for providing a lazily initialized
 * instance of OkHttpClient configured for the application. It includes a request header
 * interceptor and timeout settings.
 */
object OkHttpClientInstance {

    /**
     * Lazily initializes the OkHttpClient instance. The client includes a request header
     * interceptor and is configured with connection, read, and write timeouts.
     */
    val okHttpClient: OkHttpClient by lazy {
        // Separate from ServiceCreator's client: this one has no cookie jar, no disk cache and no
        // user-agent interceptor. The NetConfig timeout values are read as milliseconds.
        OkHttpClient.Builder()
            .addInterceptor(OPRequestHeaderInterceptor())
            .connectTimeout(NetConfig.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(NetConfig.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(NetConfig.writeTimeout, TimeUnit.MILLISECONDS)
            .build()
    }
}
