package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * The look of the topic centre (the topic list screen's header), as the operator sets it: its
 * title, the line under it and the header picture.
 */
data class TopicCenterConfig(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subTitle") val subTitle: String? = null,
    @SerializedName("bgPicture") val backgroundPicture: String? = null,
)
