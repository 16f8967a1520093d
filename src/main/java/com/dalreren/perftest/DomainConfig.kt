package com.dalreren.perftest

import android.net.Uri

/**
 * The store's own web domains: the pages the store may open in its web view. They come from the
 * setting `store.web.domains` (comma-separated); without it, the host of the store's API.
 */
object DomainConfig {

    private fun domains(): List<String> {
        val setting = System.getProperty("store.web.domains")
        val list = setting?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        return list.ifEmpty { listOf(host()) }
    }

    /** The store's main web host. */
    @JvmStatic
    fun host(): String = Uri.parse(ApiUrls.getInApiUrl()).host ?: ""

    @JvmStatic
    fun primary(): String = domains()[0]

    @JvmStatic
    fun secondary(): String = domains().getOrElse(1) { primary() }

    @JvmStatic
    fun tertiary(): String = domains().getOrElse(2) { secondary() }
}
