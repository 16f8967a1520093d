package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.model.entity.CircleArticle

/**
 * One page of the home recommendation feed, read by cursor: the threads, the id of the last one
 * (the lastTid of the next request) and whether more follow.
 */
data class HomeRecommendList(
    @SerializedName("threads") val threads: List<CircleArticle>? = null,
    @SerializedName("lastTid") val lastTid: Long = 0L,
    @SerializedName("next") val next: Boolean = false,
)
