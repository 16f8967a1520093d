package com.oplus.community.common.net.util

import okhttp3.Request

/**
 * Which requests OPRequestHeaderInterceptor signs: those whose parameters are in the query (GET,
 * DELETE) and those that carry a body.
 */
object RequestTypes {
    fun isSignableQuery(request: Request): Boolean = request.method == "GET" || request.method == "DELETE"

    fun isSignableBody(request: Request): Boolean = request.body != null
}
