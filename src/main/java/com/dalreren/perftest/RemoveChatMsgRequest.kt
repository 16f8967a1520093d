package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * The body that removes chat messages, for the current user only, from one conversation.
 */
class RemoveChatMsgRequest(
    @SerializedName("gid")
    val gid: Long,
    @SerializedName("ids")
    val ids: LongArray,
)
