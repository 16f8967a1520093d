package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * Body of the create-comment call: a comment on a thread (no parentCid) or a reply to one of its
 * comments (parentCid, and replyCid when it answers a reply).
 */
data class CommentRequest(
    @SerializedName("type") val type: Int,
    @SerializedName("tid") val tid: Long,
    @SerializedName("parentCid") val parentCid: Long? = null,
    @SerializedName("replyCid") val replyCid: Long? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("attachments") val attachments: List<Long>? = null,
)
