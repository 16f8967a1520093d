/*
 * OkHttp interceptor that adds the parameters from getParams to outgoing request bodies. Requests
 * pass unchanged when getParams gives null or an empty map, when the URL fails shouldSign, or when
 * the body is neither form nor multipart; form bodies are rebuilt here, multipart ones by the
 * subclass. Any exception is printed and rethrown.
 */
package com.dalreren.perftest

import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response

abstract class SignedRequestBase : FailureAwareInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response = try {
        getParams(chain)?.takeIf { it.isNotEmpty() }?.let {
            var original = chain.request()
            if (!original.url.shouldSign()) {
                return@let chain.proceed(chain.request())
            }
            val body = original.body
            when (body) {
                is FormBody -> original = addParamsToFormBody(it, original, body)
                is MultipartBody -> original = addParamsToMultipart(it, original, body)
            }
            chain.proceed(original)
        } ?: chain.proceed(chain.request())
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }

    private fun addParamsToFormBody(parameter: Map<String, Any>, request: Request, body: FormBody): Request {
        val builder = FormBody.Builder().apply {
            // Existing pairs are already encoded, so addEncoded copies them as they are; an empty
            // form gives the empty range 0..-1.
            for (i in 0..body.size - 1) {
                addEncoded(body.encodedName(i), body.encodedValue(i))
            }

            for ((key, value) in parameter) {
                // New values go through toString and are encoded by add; a key already in the form
                // is appended again, not replaced.
                add(key, value.toString())
            }
        }
        return request.newBuilder()
                .post(builder.build())
                .build()
    }

    @Throws(IOException::class)
    abstract fun getParams(chain: Interceptor.Chain): Map<String, Any>?
    protected abstract fun addParamsToMultipart(parameter: Map<String, Any>, request: Request, body: MultipartBody): Request
}
