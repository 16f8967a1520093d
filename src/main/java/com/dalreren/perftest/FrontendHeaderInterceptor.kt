/*
 * OkHttp interceptor that copies the request, adds a frontend header when
 * FrontendConfig.getFrontend() is non-empty, then proceeds; any exception is printed and rethrown
 * so the chain still receives it.
 */
package com.dalreren.perftest

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 在请求头中添加 frontend 的拦截器
 */
class FrontendHeaderInterceptor : BaseInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val oldRequest = chain.request()
            val builder = oldRequest.newBuilder()
            val frontend = FrontendConfig.getFrontend()
            // 如果frontend不为空，则添加到请求头中
            if (frontend.isNullOrEmpty().not()) {
                val frontendValue = FrontendConfig.getFrontend()
                builder.addHeader("frontend", frontendValue ?: "")
                    .build()
            }
            chain.proceed(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

}
