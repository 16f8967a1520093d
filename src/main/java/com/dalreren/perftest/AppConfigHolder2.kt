package com.dalreren.perftest

import java.util.regex.Pattern

/**
 * The product configuration of the running app: the community's base URL, read from the
 * setting community.api.baseUrl (the API stand-in of stubs/ puts its address there) without its
 * trailing "/", as the share links put it before a url template's "/thread/{id}", and the
 * build's switches. refresh() reads it again after the site changes.
 */
class AppConfigHolder2(val baseUrl: String) {

    /**
     * The links of the store's own pages (under its base URL, the setting store.api.baseUrl), which
     * the program opens in its store, used when the server's global settings name none. Each pattern
     * must match the whole link.
     */
    val storeLinkSet: Set<Pattern> = setOf(
        Pattern.compile("^" + Pattern.quote(ApiUrls.getInApiUrl()) + ".*$"),
    )

    /** A page of the community's own web site, on the host of [baseUrl]. */
    fun webPage(path: String): String = if (baseUrl.endsWith("/")) baseUrl + path else "$baseUrl/$path"

    fun privacyPolicyUrl(): String = webPage("privacy-policy")

    fun userAgreementUrl(): String = webPage("user-agreement")

    fun simplePrivacyPolicyUrl(): String = webPage("privacy-policy/simple")

    fun dataCollectionUrl(): String = webPage("privacy/data-collection")

    fun dataShareUrl(): String = webPage("privacy/data-share")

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

        private fun load() = AppConfigHolder2(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL).trimEnd('/'))

        @JvmStatic
        fun appConfig(): AppConfigHolder2 = config

        /** Whether the profile's medal entry is the second entrance design (off: the header button). */
        @JvmStatic
        fun isEntranceModeV2To2(): Boolean = false

        /** The international build is the global version of the community. */
        @JvmStatic
        fun isGlobalVersion(): Boolean = isInternational()

        /** The sites a user of the international build chooses from (site selection): global and local. */
        @JvmStatic
        fun siteList(): List<String> = listOf("global", "local")

        /** This is the international build of the community (site selection, global and US sites). */
        @JvmStatic
        fun isInternational(): Boolean = true

        /** The user chooses the community's site (global or US) on the international build. */
        /** The notification-settings entry and the export build's privacy entries are shown. */
        @JvmStatic
        fun isNotificationSwitchEnabled(): Boolean = isInternational()

        @JvmStatic
        fun isSiteSelectionEnabled(): Boolean = isInternational()

        /** The diagnostics (performance tester) are off in this build. */
        @JvmStatic
        fun isFeatureEnabled(): Boolean = false

        /** Pictures are picked with the system's photo picker where the device has one (else the app's gallery). */
        @JvmStatic
        fun defaultPickByAlbumApp(): Boolean = true

        /** Comments can be pinned in this build, by a user who holds the pin permission. */
        @JvmStatic
        fun isPinEnabled(): Boolean = true

        /** The explore feed's recommended sort reads the personal home recommendations (homeRecList). */
        @JvmStatic
        fun isHomeRecommendEnabled(): Boolean = true

        /** A compressed video keeps the original's metadata tags that the compressor did not write. */
        @JvmStatic
        fun isMetadataCopyEnabled(): Boolean = true

        /** The explore page shows the operator's quick-access tabs. */
        @JvmStatic
        fun isExploreTabEnabled(): Boolean = true

        /** The explore feed shows the block of popular creators and most active users. */
        @JvmStatic
        fun isPopularEnabled(): Boolean = true

        /** The explore tabs are reported as the home page's mini banners (not in this build: quick functions). */
        @JvmStatic
        fun isMiniBannerEnabled(): Boolean = false

        /** The user agreement is asked for in this build: what waits on it starts once it is accepted. */
        @JvmStatic
        fun isAgreementDisabled(): Boolean = false

        /** This is not the cloud-disk build: where the server's settings do not say, users create no circles. */
        @JvmStatic
        fun isCloudDisk(): Boolean = false

        /** The search page shows the operator's recent events as banners (not as a recommended list). */
        @JvmStatic
        fun isSearchBannerEnabled(): Boolean = true

        /** Analytics start off until the user opts in. */
        @JvmStatic
        fun isAnalyticsDefaultEnabled(): Boolean = false

        /** The search results' hint is shown as the search card of the system search (not in this build). */
        fun isSearchCardEnabled(): Boolean = false

        /** The search screen was opened from the system search card; this build has none. */
        fun isFromSearchCard(): Boolean = isSearchCardEnabled()

        /** The account SDK's id of this program: its package name. */
        @JvmStatic
        fun appId(): String = AccountManager2.getInstance().realApplication.packageName

        @JvmStatic
        fun isOppoBrand(): Boolean = android.os.Build.BRAND.equals("oppo", ignoreCase = true)

        @JvmStatic
        fun isHeytapBrand(): Boolean = android.os.Build.BRAND.equals("heytap", ignoreCase = true)

        /** US accounts are told apart where the site selection (global or US) is offered. */
        @JvmStatic
        fun isUsFeatureEnabled(): Boolean = isSiteSelectionEnabled()

        /** The country of the chosen site: "US" on the US site, else none. */
        @JvmStatic
        fun country(): String = if (SiteSelectionHelper.isSiteFlagE()) "US" else ""

        /** The share SDK's own share panel is used (the China build only); this build shares through the system. */
        @JvmStatic
        fun isEnabled(): Boolean = !isInternational()
    }
}
