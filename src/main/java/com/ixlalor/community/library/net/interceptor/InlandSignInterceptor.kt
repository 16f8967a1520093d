package com.ixlalor.community.library.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The signing step of the inland service. NetConfig.isInlandSignEnabled is never turned on in
 * this program, so ServiceCreator never adds it; it passes requests on unchanged.
 */
internal class InlandSignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
