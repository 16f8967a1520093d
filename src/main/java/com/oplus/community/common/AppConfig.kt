package com.oplus.community.common

import java.net.URI
import java.util.regex.Pattern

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

    /**
     * Matches "scheme://host" of the program's own links (deep links): http or https on the host of
     * [innerLinkHost]. Without a host it matches nothing.
     */
    val deeplinkPattern: Pattern
        get() {
            val host = runCatching { URI(innerLinkHost).host }.getOrNull()
            return if (host.isNullOrEmpty()) Pattern.compile("(?!)")
            else Pattern.compile("https?://" + Pattern.quote(host), Pattern.CASE_INSENSITIVE)
        }

    companion object {
        const val BASE_URL_PROPERTY = "community.api.baseUrl"

        private val INSTANCE by lazy { AppConfig() }

        @JvmStatic
        fun getInstance(): AppConfig = INSTANCE

        /**
         * The store takes the links to its pages (its deep-link interpreter); when off, a store link
         * opens the store's home. Off: the program's store service (StoreLoginHandler) has no
         * interpreter (its jumpToDeepLinkInterpreter opens nothing), only the store's home.
         */
        @JvmStatic
        fun isStoreEnabled(): Boolean = false
    }
}
