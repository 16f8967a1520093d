package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.UserInfo

/**
 * A chat as the chat calls (launch, fetch, post) answer it: the other user, the conversation's
 * group id, the time of its newest message, whether older messages remain, and the messages
 * (their text encrypted until the repository decrypts it).
 */
class ChatData(
    @SerializedName("user")
    val user: UserInfo? = null,
    @SerializedName("groupId")
    val groupId: Long? = null,
    @SerializedName("lastMessageTime")
    val lastMessageTime: Long? = null,
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("messages")
    val messages: ChatMessages? = null,
)

/** The message list of a [ChatData]. */
class ChatMessages(
    @SerializedName("chatMsgList")
    val messages: MutableList<ChatMessage>? = null,
)
