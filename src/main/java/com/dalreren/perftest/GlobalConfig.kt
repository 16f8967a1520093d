package com.dalreren.perftest

/**
 * What every store service shares: the main base URL and the headers and parameters sent with
 * each request.
 */
interface GlobalConfig {
    val mainBaseUrl: String
    val globalHeaders: Map<String, Any>
    val globalParameters: Map<String, Any>
    val multiBaseUrlAdapter: Map<String, String>
    val isSupportMultiBaseUrl: Boolean

    fun applyMainBaseUrl(url: String)
    fun applyGlobalHeader(key: String, value: Any)
    fun applyGlobalParameter(key: String, value: Any)
}
