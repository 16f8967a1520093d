package com.oplus.community.common

/**
 * Where the community API is. gatewayUrl, the base URL of the program's Retrofit services, is read
 * from the setting community.api.baseUrl (a system property, set by whoever starts the program
 * against its server); innerLinkHost is the host the program's own web pages come from.
 */
class AppConfig private constructor() {
    val gatewayUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY).orEmpty()

    val innerLinkHost: String
        get() = gatewayUrl

    companion object {
        const val BASE_URL_PROPERTY = "community.api.baseUrl"

        private val INSTANCE by lazy { AppConfig() }

        @JvmStatic
        fun getInstance(): AppConfig = INSTANCE
    }
}
