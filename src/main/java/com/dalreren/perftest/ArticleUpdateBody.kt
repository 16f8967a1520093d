/*
 * Request body for updating an article, serialized by Gson under the JSON keys given in each
 * SerializedName. Visible and hidden content, attachments and extension entries travel as separate
 * paired fields.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.AttachmentBody
import com.oplus.community.model.entity.ExtendBody

/**
 * Only id, type, content, hiddenContent and circleId have no defaults. The source field defaults
 * to "APP", permission and aigcType default to 0, and the other optional fields default to null.
 */
data class ArticleUpdateBody(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("permission")
    val permission: Int = 0,
    @SerializedName("content")
    val content: String?,
    @SerializedName("hideContent")
    val hiddenContent: String?,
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
    @SerializedName("aigcType")
    val aigcType: Int = 0
)
