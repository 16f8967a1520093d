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
    @SerializedName("canSendImage")
    val canSendImage: Boolean = false,
    @SerializedName("chatSettings")
    val chatSettings: ChatSettings? = null,
)

/** Whether the answer says if the other user's messages are received (its chat settings came). */
fun ChatData.hasReceiveSetting(): Boolean = chatSettings != null

/** Whether the other user is on this user's message blacklist (its messages are not received). */
fun ChatData.isReceiveBlocked(): Boolean = chatSettings?.isBlocked == true

/** The message list of a [ChatData]. */
class ChatMessages(
    @SerializedName("chatMsgList")
    val messages: MutableList<ChatMessage>? = null,
)
