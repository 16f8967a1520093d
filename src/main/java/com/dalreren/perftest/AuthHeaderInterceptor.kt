package com.dalreren.perftest

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.Charset

/**
 * 为目标域名的请求自动追加 Authorization 头部。
 */
class AuthHeaderInterceptor : Interceptor {

    // 目标 host 后缀匹配
    private val domainSuffix: String = StringBuilder(".impact").append(".com").toString()

    /**
     * This is a plain suffix check: "api.impact.com" matches, but "impact.com" alone does not,
     * because the suffix starts with a dot.
     */
    private fun matchesImpactDomain(host: String): Boolean {
        return host.endsWith(domainSuffix)
    }

    /**
     * Only hosts ending in the suffix get an Authorization header. Other requests go on untouched.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request()
            val host = request.url.host

            if (!matchesImpactDomain(host)) {
                // 不是目标域名，直接透传
                return chain.proceed(request)
            }
            // 由客户端 ID 与客户端密钥生成 Authorization 头部的值
            val charset = Charset.forName("UTF-8")
            // The header value is rebuilt on every matching request from the client ID and secret
            // of the settings store.auth.clientId and store.auth.clientSecret ("" when unset), encoded
            // as UTF-8; neither is kept in the code.
            val authorization = Credentials.basic(
                System.getProperty("store.auth.clientId").orEmpty(),
                System.getProperty("store.auth.clientSecret").orEmpty(),
                charset
            )

            // The header is added to a new request built from the original; the incoming request
            // object is left unchanged.
            val newRequest = request.newBuilder()
                .header("Authorization", authorization)
                .build()

            chain.proceed(newRequest)
        } catch (e: Exception) {
            // 打印并继续抛出
            e.printStackTrace()
            // Any failure, including one from chain.proceed, is printed and then rethrown, so
            // callers still see the original exception.
            throw e
        }
    }
}
