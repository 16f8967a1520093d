/*
 * OkHttp interceptor that reroutes requests for hosts a subclass picks to a URL the subclass
 * supplies. For a matching host it parses that URL and, if it parses, proceeds with the same
 * request rebuilt on it, with the original query parameters appended. Otherwise the request goes
 * through unchanged. Any exception is printed and rethrown.
 */
package com.dalreren.perftest

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

abstract class RedirectInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            // Non-matching hosts skip parsing the redirect URL entirely.
            if (!shouldRedirect(chain.request().url.host)) {
                return chain.proceed(chain.request())
            }

            val originalRequest = chain.request()
            // A string that does not parse as an HTTP URL yields null, and the original request is
            // sent as is.
            val newHttpUrl = parseRedirectUrl() ?: return chain.proceed(chain.request())

            // Then rebuild to make the redirect
            return chain.proceed(
                chain.request().newBuilder().url(
                    copyQueryParameters(originalRequest.url, newHttpUrl.newBuilder(),)
                ).build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrowing after printing leaves OkHttp's own failure handling unchanged.
            throw e
        }
    }

    abstract fun shouldRedirect(host: String): Boolean

    abstract fun getRedirectUrl(): String

    private fun parseRedirectUrl(): HttpUrl? {
        return getRedirectUrl().toHttpUrlOrNull()
    }

    private fun copyQueryParameters(olderUrl: HttpUrl, newHttpUrlBuilder: HttpUrl.Builder): HttpUrl {
        // Carry each entry of the old URL over to the new builder
        for (i in 0 until olderUrl.querySize) {
            // Appends rather than replaces, so a name in both URLs appears twice; for example, a
            // new ?a=1 plus an old ?a=2 gives ?a=1&a=2. Only the query carries over, and the path
            // comes from the new URL.
            newHttpUrlBuilder.addQueryParameter(olderUrl.queryParameterName(i), olderUrl.queryParameterValue(i))
        }

        return newHttpUrlBuilder.build()
    }
}
