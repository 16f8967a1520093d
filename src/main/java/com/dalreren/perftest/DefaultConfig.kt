package com.dalreren.perftest

/**
 * The global config a RetrofitService starts with: no base URL, headers or parameters until they
 * are applied.
 */
class DefaultConfig : GlobalConfig {
    override var mainBaseUrl: String = ""
        private set
    override val globalHeaders = LinkedHashMap<String, Any>()
    override val globalParameters = LinkedHashMap<String, Any>()
    override val multiBaseUrlAdapter = LinkedHashMap<String, String>()
    override val isSupportMultiBaseUrl: Boolean
        get() = multiBaseUrlAdapter.isNotEmpty()

    override fun applyMainBaseUrl(url: String) {
        mainBaseUrl = url
    }

    override fun applyGlobalHeader(key: String, value: Any) {
        globalHeaders[key] = value
    }

    override fun applyGlobalParameter(key: String, value: Any) {
        globalParameters[key] = value
    }
}
