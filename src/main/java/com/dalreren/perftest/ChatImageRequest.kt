package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * The body of a chat message made of uploaded pictures: the conversation, the attachment ids, the
 * time of the message before it (left out when unknown), the receiver and the wrapped message key.
 */
data class ChatImageRequest(
    @SerializedName("gid")
    val gid: Long,
    @SerializedName("attachments")
    val attachments: List<Long>,
    @SerializedName("preTime")
    val preTime: Long?,
    @SerializedName("tuid")
    val receiverUid: Long,
    @SerializedName("key")
    val key: String,
)
