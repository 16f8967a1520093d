package com.dalreren.perftest

/**
 * The product configuration of the running app: the community API's base URL, read from the
 * setting community.api.baseUrl (the API stand-in of stubs/ puts its address there), and the
 * build's switches. refresh() reads it again after the site changes.
 */
class AppConfigHolder2(val baseUrl: String) {

    companion object {
        /** The setting (a system property) that holds the base URL of the community API. */
        const val BASE_URL_SETTING = "community.api.baseUrl"

        private const val DEFAULT_BASE_URL = "http://127.0.0.1/"

        @Volatile
        private var current: AppConfigHolder2? = null

        @JvmStatic
        val config: AppConfigHolder2
            get() = current ?: load().also { current = it }

        @JvmStatic
        fun refresh() {
            current = load()
        }

        private fun load() = AppConfigHolder2(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))

        /** This is the international build of the community (site selection, global and US sites). */
        @JvmStatic
        fun isInternational(): Boolean = true

        /** The diagnostics (performance tester) are off in this build. */
        @JvmStatic
        fun isFeatureEnabled(): Boolean = false

        /** The user agreement is asked for in this build: what waits on it starts once it is accepted. */
        @JvmStatic
        fun isAgreementDisabled(): Boolean = false

        /** Analytics start off until the user opts in. */
        @JvmStatic
        fun isAnalyticsDefaultEnabled(): Boolean = false
    }
}
