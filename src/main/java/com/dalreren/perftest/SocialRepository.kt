package com.dalreren.perftest

import com.oplus.community.social.entity.SocialMessage

/**
 * The messages and chat repository (DefaultSocialRepository): the message lists, the chat
 * conversations and their messages, and the follow and message-blacklist calls made from them.
 * Every call reports its outcome as a UiState2 instead of throwing.
 */
interface SocialRepository {

    suspend fun getSystemMessageList(page: Int, limit: Int): UiState2<PageData<SystemMessage>>

    suspend fun getFollowedMessageList(page: Int, limit: Int): UiState2<PageData<SystemMessage>>

    suspend fun getMessageList(page: Int, limit: Int, type: Int): UiState2<PageData<SocialMessage>>

    suspend fun getChatConversationList(page: Int, limit: Int): UiState2<PageData<TimeInfo>>

    suspend fun launchChat(receiverUid: Long): UiState2<ChatData>

    suspend fun fetchChatMsg(direction: Int, gid: Long, size: Int, time: Long): UiState2<ChatData>

    suspend fun postChatMsg(gid: Long, msg: String, preTime: Long?, receiverUid: Long): UiState2<ChatData>

    suspend fun postChatImgMsg(gid: Long, attachments: List<Long>, preTime: Long?, receiverUid: Long): UiState2<ChatData>

    suspend fun pinConversation(gid: Long): UiState2<Boolean>

    suspend fun unpinConversation(gid: Long): UiState2<Boolean>

    suspend fun removeConversation(gid: Long): UiState2<Boolean>

    suspend fun followSb(userId: Long): UiState2<Boolean>

    suspend fun unfollowSb(userId: Long): UiState2<Boolean>

    /** The result with the server's message text, which is empty when the server sent none. */
    suspend fun removeMessageBlacklist(userId: Long): Pair<UiState2<Boolean>, String>

    suspend fun addMessageBlacklist(userId: Long): Pair<UiState2<Boolean>, String>

    suspend fun removeChatMsg(ids: LongArray, gid: Long): UiState2<Boolean>
}
