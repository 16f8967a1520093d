package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.AttachmentBody
import com.oplus.community.model.entity.ExtendBody

/**
 * Gson body for publishing a long article or a moment (PublisherService.publishArticle and
 * publishMoment): ArticleUpdateBody's keys without the article id, plus the draft it comes from.
 */
data class ThreadCreateBody(
    @SerializedName("type")
    val type: Int,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("permission")
    val permission: Int = 0,
    @SerializedName("content")
    val content: String?,
    @SerializedName("hideContent")
    val hiddenContent: String? = null,
    @SerializedName("source")
    val source: String = "APP",
    @SerializedName("circleId")
    val circleId: Long,
    @SerializedName("attachments")
    val attachments: List<AttachmentBody>? = null,
    @SerializedName("hideAttachments")
    val hiddenAttachments: List<AttachmentBody>? = null,
    @SerializedName("ext")
    val extends: List<ExtendBody>? = null,
    @SerializedName("hideExt")
    val hiddenExtends: List<ExtendBody>? = null,
    @SerializedName("topicInfo")
    val topicInfo: String? = null,
    @SerializedName("coverAttachmentId")
    val coverAttachmentId: Long? = null,
    @SerializedName("draftId")
    val draftId: Long? = null,
    @SerializedName("aigcType")
    val aigcType: Int = 0
)
