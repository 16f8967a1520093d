/*
 * Formats the HTTP/1.1 request line for an OkHttp request from its method, target and protocol.
 */
package com.dalreren.perftest

import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.Request

object RequestLineBuilder {
    
    private fun useAbsoluteUrl(request: Request, proxyType: Proxy.Type): Boolean {
        // Plain HTTP through an HTTP proxy sends the full URL. Otherwise only the path and query
        // are sent, as in GET /a?b=1 HTTP/1.1.
        return !request.isHttps && proxyType == Proxy.Type.HTTP
    }

    fun buildRequestLine(request: Request, proxyType: Proxy.Type): String {
        return buildString {
            append(request.method)
            append(' ')
            if (useAbsoluteUrl(request, proxyType)) {
                append(request.url)
            } else {
                append(buildPath(request.url))
            }
            append(" HTTP/1.1")
        }
    }

    fun buildPath(url: HttpUrl): String {
        val encodedPath = url.encodedPath
        val encodedQuery = url.encodedQuery
        return if (encodedQuery != null) "$encodedPath?$encodedQuery" else encodedPath
    }
}
