package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.AttachmentBody

/**
 * Gson body for editing a published poll (PublisherService.updatePollArticle): the question, text
 * and attachments change; the options of a running poll stay as they are.
 */
data class PollUpdateBody(
    @SerializedName("id")
    val id: Long,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("circleId")
    val circleId: Long,
    @SerializedName("attachments")
    val attachments: List<AttachmentBody>? = null,
    @SerializedName("topicInfo")
    val topicInfo: String? = null
)
