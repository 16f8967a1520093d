/*
 * Sends each WebView error and SSL error to every registered handler in the order they were added.
 * Handlers are never removed, and adding the same handler twice makes it run twice.
 */
package com.dalreren.perftest

import android.net.http.SslError

class CompositeWebViewErrorHandler : WebViewErrorHandler {

    private val handlers: MutableList<WebViewErrorHandler> = mutableListOf()

    fun addHandler(handler: WebViewErrorHandler): Boolean {
        return handlers.add(handler)
    }

    override fun onReceivedError(
        fragment: NavigationFragment,
        errorCode: Int,
        description: String
    ) {
        handlers.forEach {
            it.onReceivedError(fragment, errorCode, description)
        }
    }

    override fun onReceivedSslError(fragment: NavigationFragment, error: SslError) {
        handlers.forEach {
            it.onReceivedSslError(fragment, error)
        }
    }
}
