/*
 * Turns unsuccessful HTTP responses into exceptions after reporting them. Each call proceeds with
 * the request and reports any non-2xx status. It then applies the inherited client, server and
 * unauthorized checks in that order. An unauthorized status is answered by createResponse, and any
 * other non-2xx status that no check caught is thrown as a client error.
 */
package com.dalreren.perftest

import com.heytap.store.base.core.datareport.helper.ReportDataHelper
import io.http2.error.Errors
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Http Error interceptor.
 *
 */
open class HttpErrorInterceptor : RequestErrorPolicy {

    override fun intercept(chain: Interceptor.Chain): Response = try {
        val request = chain.request()
        val response = chain.proceed(request)
        val statusCode = response.code
        if (!response.isSuccessful) {
            logRequestError(statusCode, response)
        }
        //check was client request error
        if (isClientRequestFailure(statusCode)) {
            // Closed before throwing so the unread body is released.
            response.close()
            throw Errors.ClientRequestException(statusCode, response.message)
        }

        //check was server response error
        if (isServerResponseFailure(statusCode)) {
            response.close()
            throw Errors.ServerResponseException(statusCode, response.message)
        }

        if (isUnauthorizedFailure(statusCode)) {
            response.close()
            // The first response is closed before createResponse builds a replacement from the
            // same chain.
            createResponse(chain = chain, request = response.request)
        } else {
            if (!response.isSuccessful) {
                response.close()
                throw Errors.ClientRequestException(statusCode, response.message)
            }
            response
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        throw e
    }

    private fun logRequestError(code: Int, response: Response?) {
        // save request error info
        val cType = response?.body?.contentType().toString()
        val subType = MultipartFormParser.parseSubType(response, cType)
        ReportDataHelper.reportRequestError(
            cType,
            code.toString(),
            subType
        )
    }

}
