/*
 * OkHttp interceptor that, when CountryManager is enabled, rebuilds the request from the original
 * with country-related values passed to a, and rewrites the URL-encoded JSON in the X-Context and
 * X-APP headers to carry the country and an overseas flag. It then forwards the request, times the
 * call and assembles a summary of status, URL, duration, request headers and response body size.
 * logMessage has an empty body, so the assembled summary is not written anywhere.
 */
package com.dalreren.perftest

import java.io.EOFException
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

import org.json.JSONObject

/**
 * 简单日志拦截器，并为请求添加地区相关的请求头
 *
 */
class HttpLoggingInterceptor : Interceptor {

    private val UTF8: Charset = StandardCharsets.UTF_8

    private fun logMessage(message: String) {
        // 不输出日志
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Any exception while rebuilding is logged and the request keeps its last assigned value;
        // since reassignment happens only after build(), a failure sends the original request.
        try {
            if (CountryManager.get().isEnabled) {
                val country: String = CountryManager.get().country
                val externalMobile: String? = request.header("X-Context")
                request = request.newBuilder().run {
                    a("X-Client-Country", country)
                    // For country "IN" with isExp true, buildClientHeader yields "///0/IN"; with
                    // isExp false it yields "///1/IN".
                    a("Ext-Mobile", buildClientHeader(country, CountryManager.get().isExp))
                    val businessSystem: String = CountryManager.get().curBrand
                    a("X-BusinessSystem", businessSystem)
                    a("country", country)

                    if (externalMobile != null) {
                        a("X-Context", appendCountry(externalMobile, country))
                    }
                    val xApp = request.header("X-APP")
                    if (xApp != null) {
                        // isExp is passed as the string "true" or "false", so the JSON field
                        // becomes a string, not a boolean.
                        a("X-APP", appendOversea(xApp, CountryManager.get().isExp.toString()))
                    }
                    build()
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }


        val msg = StringBuilder()
        // Timing starts just before proceed, so the logged duration covers the rest of the chain
        // and the network call.
        val startNs = System.nanoTime()
        val response: Response
        response = chain.proceed(request)

        // Throws NullPointerException when the response has no body object.
        val responseBody = response.body!!
        responseBody.contentLength()

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        msg.append("<-- ")
        msg.append(response.code)
        msg.append(' ').append(response.message).append(' ').append(request.url)
        msg.append(" (").append(tookMs).append("ms").append("").append(')')

        msg.append("<--request head ")
        val requestHeaders = request.headers
        // Header entries are appended with no separator between them.
        for (i in 0 until requestHeaders.size) {
            msg.append(requestHeaders.c(i)).append(": ").append(requestHeaders.g(i))
        }
        msg.append(" request head -->")

        if (!response.hasBody()) {
            msg.append("<-- END HTTP")
        } else if (response.headers.hasEncodedBody()) {
            msg.append("<-- END HTTP (encoded body omitted)")
        } else {
            val source = responseBody.source()
            // Buffers the whole body so its byte size and a prefix can be examined.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer

            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    // The returned charset is discarded; the call serves only to detect an
                    // unsupported charset, which ends the summary early.
                    contentType.charset(UTF8)
                } catch (e: UnsupportedCharsetException) {
                    msg.append("").append("Couldn't decode the response body; charset is likely malformed.")
                        .append("<-- END HTTP")
                    logMessage(msg.toString())
                    return response
                }
            }
            if (!isPlainText(buffer)) {
                msg.append("").append("<-- END HTTP (binary ").append(buffer.size).append("-byte body omitted)")
                logMessage(msg.toString())
                return response
            }
            msg.append("<-- END HTTP (").append(buffer.size).append("-byte body)")
        }

        msg.append("toString ").append(request.toString())
        logMessage(msg.toString())
        return response
    }

    /**
     * A missing or non-numeric Content-Length gives -1.
     */
    private val contentLengthOf: Headers.() -> Long =
        { get("Content-Length").parseContentLength() }

    /**
     * Any Content-Encoding other than identity, compared ignoring case (for example gzip), counts
     * as encoded and the body size is not reported.
     */
    private val Headers.hasEncodedBody: () -> Boolean
        get() = {
            val contentEncoding = get("Content-Encoding")
            contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
        }

    /**
     * HEAD responses never have a body; 1xx, 204 and 304 count as having one only if they declare
     * a Content-Length or chunked transfer; every other response does.
     */
    private val Response.hasBody: () -> Boolean

        get() = {
            when {
                request.method == "HEAD" -> false
                code in 100..199 || code == 204 || code == 304 -> {
                    headers.contentLengthOf() != -1L || "chunked".equals(header("Transfer-Encoding"), ignoreCase = true)
                }
                else -> true
            }
        }


    /**
     * "42" gives 42, while null or "abc" gives -1.
     */
    private val String?.parseContentLength: () -> Long
        get() = {
            this?.toLongOrNull() ?: -1L
        }

    /**
     * Copies at most the first 64 bytes and reads up to 16 code points; any control character that
     * is not whitespace marks the body as binary. An empty body counts as text, and a prefix that
     * ends inside a multibyte sequence throws EOFException and counts as binary.
     */
    fun isPlainText(buffer: Buffer2): Boolean {
        return try {
            val prefix = Buffer2().also {
                buffer.copyTo(it, 0, if (buffer.size < 64) buffer.size else 64)
            }

            repeat(16) {
                if (prefix.exhausted()) return true
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
            }
            true
        } catch (e: EOFException) {
            false // Truncated UTF-8 sequence.
        }
    }


    private fun buildClientHeader(country: String, exp: Boolean): String {
        return "///" + (if (exp) "0" else "1") + "/" + country
    }

    /**
     * Decodes the header, adds or replaces a "country" field and re-encodes it: "%7B%7D" with "IN"
     * becomes "%7B%22country%22%3A%22IN%22%7D". If decoding or JSON parsing fails, the header is
     * returned unchanged.
     */
    private fun appendCountry(source: String, country: String): String {
        return try {
            val token: String = URLDecoder.decode(source, "utf-8")
            val obj = JSONObject(token)
            obj.put("country", country)
            URLEncoder.encode(obj.toString(), "utf-8")
        } catch (e: Exception) {
            source
        }
    }

    /**
     * Works like appendCountry but writes the "overseaClient" field; input that is not valid JSON
     * is returned unchanged.
     */
    private fun appendOversea(source: String, overseaClient: String): String {
        return try {
            val token: String = URLDecoder.decode(source, "utf-8")
            val obj = JSONObject(token)
            obj.put("overseaClient", overseaClient)
            URLEncoder.encode(obj.toString(), "utf-8")
        } catch (e: Exception) {
            source
        }
    }

}
