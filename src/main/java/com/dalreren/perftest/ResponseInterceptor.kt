package com.dalreren.perftest

import com.heytap.store.base.core.datareport.helper.ReportDataHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports every store answer that is not a success (HTTP status outside 2xx) as a request error.
 */
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            ReportDataHelper.reportRequestError(
                url = response.request.url.toString(), code = response.code.toString(), errMsg = response.message
            )
        }
        return response
    }
}
