package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * The hint above a keyword's article results: a page the searcher may have meant (a circle, a
 * topic, an event), with its title and the link that opens it. An empty title means no hint.
 */
data class MightBeInterested(
    @SerializedName("title") val title: String? = null,
    @SerializedName("link") val destination: String? = null,
)
