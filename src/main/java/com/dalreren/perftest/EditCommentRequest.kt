package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * Body of the update-comment call: the comment's new content and attachments.
 */
data class EditCommentRequest(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("tid") val tid: Long,
    @SerializedName("content") val content: String? = null,
    @SerializedName("attachments") val attachments: List<Long>? = null,
)
