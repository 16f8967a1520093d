/*
 * Supplies BaseParamsInterceptor's parameters from the Retrofit service's global headers, read
 * again on every call.
 */
package com.dalreren.perftest

import io.http.retrofit.RetrofitService
import okhttp3.Interceptor

class HeaderInterceptor: BaseParamsInterceptor() {
    override fun buildParams(chain: Interceptor.Chain): Map<String, Any> {
        return  RetrofitService.getRetrofitService().globalHeaders
    }
}
