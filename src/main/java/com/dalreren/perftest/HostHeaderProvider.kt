package com.dalreren.perftest

import android.net.Uri

object HostHeaderProvider : HeaderProvider2 {
    private val hosts = mutableListOf<String>()

    /**
     * Adds a host to the provider.
     * @param host The host to be added.
     */
    fun addHost(host: String) {
        // Each host is kept once.
        if (!hosts.contains(host)) {
            hosts.add(host)
        }
    }

    override fun addHeaders(url: String?): Map<String, String> {
        // Headers are only added for URLs whose parsed host was registered; a null url or an
        // unknown host gets an empty map.
        if (url != null && hosts.contains(Uri.parse(url).host)) {
            return CommunityRequestInfo.requestParams.toMap()
        }
        return mutableMapOf()
    }
}
