package com.dalreren.perftest

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

/** Answers a web view's requests from the offline cache, or gives null to let it load normally. */
interface WebResourceInterceptor {
    fun clearCache()

    fun enableForce(force: Boolean)

    fun interceptRequest(request: WebResourceRequest): WebResourceResponse?

    fun interceptRequest(url: String): WebResourceResponse?
}
