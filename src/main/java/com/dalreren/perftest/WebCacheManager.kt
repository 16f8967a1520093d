package com.dalreren.perftest

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

/**
 * The web cache of the whole app: the web views' clients ask it; it answers through the interceptor
 * built from the configuration registered at start-up, and with null (load normally) before that.
 */
class WebCacheManager private constructor() : WebResourceInterceptor {
    @Volatile
    private var interceptor: WebResourceInterceptor? = null

    fun register(builder: WebViewCacheInterceptor.Builder) {
        interceptor = builder.build()
    }

    override fun clearCache() {
        interceptor?.clearCache()
    }

    override fun enableForce(force: Boolean) {
        interceptor?.enableForce(force)
    }

    override fun interceptRequest(request: WebResourceRequest): WebResourceResponse? =
        interceptor?.interceptRequest(request)

    override fun interceptRequest(url: String): WebResourceResponse? = interceptor?.interceptRequest(url)

    companion object {
        @JvmStatic
        val instance: WebCacheManager = WebCacheManager()
    }
}
