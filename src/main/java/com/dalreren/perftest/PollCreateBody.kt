package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.AttachmentBody

/**
 * Gson body for publishing a poll (PublisherService.publishPollArticle): its question, options
 * (sorted from 1) and how many days it runs.
 */
data class PollCreateBody(
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("circleId")
    val circleId: Long,
    @SerializedName("options")
    val options: List<PollOptionBody>,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("attachments")
    val attachments: List<AttachmentBody>? = null,
    @SerializedName("topicInfo")
    val topicInfo: String? = null,
    @SerializedName("source")
    val source: String = "APP",
    @SerializedName("draftId")
    val draftId: Long? = null
)
