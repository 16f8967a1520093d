/*
 * Web error handler that only logs page errors and SSL errors at debug level under one tag,
 * ignoring the fragment.
 */
package com.dalreren.perftest

import android.net.http.SslError

class WebErrorLogger : WebErrorHandler {
    override fun onReceivedError(fragment: NavigationFragment, errorCode: Int, description: String) {
        AppLogger.debug(
            "DefaultErrorHandler",
            "error-code: $errorCode, description: $description"
        )
    }
    override fun onReceivedSslError(fragment: NavigationFragment, error: SslError) {
        AppLogger.debug("DefaultErrorHandler", error.toString())
    }
}
