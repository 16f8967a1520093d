package com.oplus.community.common.net.interceptor

import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.common.net.util.RequestTypes
import com.oplus.community.common.net.util.SignUtils
import com.oplus.community.common.utils.filterNotNullValues
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that signs requests by adding query parameters.
 *
 * This interceptor checks if the request should be signed based on the host or URL.
 * It is designed to be used in OkHttp to add the signing parameters to the requests.
 */
class OPRequestHeaderInterceptor : Interceptor {
    companion object {
        /** Signature salt used for generating request signatures. */
        private const val SIGN_SALT = "YOUR_SIGN_SALT"
    }

    /** Set of hosts that should trigger request signing. */
    private val hosts: MutableSet<String> = mutableSetOf()

    /** The server URL, read for each request: the setting that gives it may change while the program runs. */
    private val serverUrl: String get() = AppConfig.getInstance().gatewayUrl

    /**
     * Retrieves query parameters from the given URL as a map.
     *
     * @param url The URL from which to extract the query parameters.
     * @return A map of query parameter names to their values.
     */
    private fun getQueryParams(url: HttpUrl): Map<String, String> {
        // Names whose value is null (for example "?flag") are dropped. For repeated names,
        // queryParameter keeps only the first value.
        return url.queryParameterNames.associateWith { url.queryParameter(it) }.filterNotNullValues()
    }

    /**
     * Generates the request HMAC (Hash-based Message Authentication Code) for signing.
     *
     * @param params The parameters to include in the HMAC generation.
     * @return The generated HMAC string.
     */
    private fun getRequestHmac(params: Map<String, String>): String? {
        // Keys are sorted and joined unencoded, e.g. {b=2, a=1} becomes "a=1&b=2" before hashing
        // with SIGN_SALT.
        return SignUtils.sign(
            params.toSortedMap().asSequence().joinToString("&") { "${it.key}=${it.value}" },
            SIGN_SALT
        )
    }

    /**
     * Signs the given request by adding necessary query parameters.
     *
     * @param request The original request to be signed.
     * @return The modified request with the signed URL.
     */
    private fun signRequest(request: Request): Request {
        // These values go into both the URL and the signed string, so the server can recompute the
        // same input. The timestamp makes each signature differ between calls.
        val additionQueryParams = mapOf(
            "ver" to OPRequestUtils.getAppId(),
            "timestamp" to System.currentTimeMillis().toString(),
        )
        // Built from the original URL, so the existing query stays and the added parameters follow
        // it.
        val urlBuilder = request.url.newBuilder()
        // Add additional query parameters to the URL.
        additionQueryParams.forEach { (k, v) -> urlBuilder.addQueryParameter(k, v) }
        // Generate the signature and add it as a query parameter.
        val hmac = getRequestHmac(getQueryParams(request.url) + additionQueryParams)
        // When sign returns null, the request is still sent with ver and timestamp but without a
        // sign parameter.
        hmac?.let { urlBuilder.addQueryParameter("sign", it) }
        // Add common parameters to the request.
        val requestBuilder = request.newBuilder().also { OPRequestUtils.addCommonParams(it) }
        // The URL is set after addCommonParams, so the signed URL takes effect whatever that call
        // does to the builder.
        return requestBuilder.url(urlBuilder.build()).build()
    }

    /**
     * Adds a host to the set of hosts that should trigger request signing.
     *
     * @param host The host to add.
     */
    fun addHost(host: String) {
        hosts.add(host)
    }

    /**
     * Intercepts the request and modifies it if necessary.
     *
     * @param chain The interceptor chain.
     * @return The response from the server.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Check if the request should be signed based on its type.
        if (RequestTypes.isSignableQuery(request) || RequestTypes.isSignableBody(request)) {
            // Check if the request URL contains the server URL.
            if (request.url.toString().contains(serverUrl)) {
                return chain.proceed(signRequest(request))
            }
            // Check if the request host is in the set of allowed hosts.
            if (hosts.isNotEmpty()) {
                for (host in hosts) {
                    // Hosts added by addHost need an exact, case-sensitive match with the URL
                    // host.
                    if (request.url.host == host) {
                        return chain.proceed(signRequest(request))
                    }
                }
            }
        }
        // Proceed with the original request if no signing is needed.
        return chain.proceed(request)
    }
}
