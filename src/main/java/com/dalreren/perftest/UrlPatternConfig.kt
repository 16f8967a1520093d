package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * The global settings' "urlPattern": the pattern that recognises the community's own links (its named groups
 * give the business and id) and the link template of each business.
 */
data class UrlPatternConfig(
    @SerializedName("pattern") val pattern: String? = null,
    @SerializedName("urlTemplates") val urlTemplates: Map<String, String>? = null
)
