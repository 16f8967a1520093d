package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * A web page's request to open a topic (or collection) page: the page type, its title, the topic and
 * where it was opened from.
 */
data class TopicJumpEntity(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("topicId")
    val topicId: String? = null,
    @SerializedName("source")
    val source: String? = null
)
