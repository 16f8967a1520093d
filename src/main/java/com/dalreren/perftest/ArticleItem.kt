package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * The advertisement shown under an article, as the advertising endpoint sends it; only its id goes
 * back to the server (not interested, viewed).
 */
data class ArticleItem(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("link") val link: String? = null,
)
