/*
 * Declares suspending calls for chat conversations, chat messages, message lists, blacklisting and
 * following, each giving back its outcome wrapped in Result2. Conversations are addressed by a gid
 * and users by a Long id. Paged list calls take page and limit and return PageData. The two
 * blacklist calls also return a nullable String beside the result.
 */
package com.dalreren.perftest

import com.oplus.community.social.entity.SocialMessage

interface ChatApi {

    suspend fun getChatConversationList(page: Int, limit: Int): Result2<PageData<TimeInfo>>

    suspend fun launchChat(receiverUid: Long): Result2<ChatMessageData>

    /**
     * Takes a direction, gid, size and time, and returns ChatMessageData, the same type that
     * launchChat and both post calls return.
     */
    suspend fun fetchChatMsg(
        direction: Int,
        gid: Long,
        size: Int,
        time: Long,
    ): Result2<ChatMessageData>

    suspend fun pinConversation(gid: Long): Result2<Boolean>

    suspend fun unpinConversation(gid: Long): Result2<Boolean>

    suspend fun removeConversation(gid: Long): Result2<Boolean>

    suspend fun removeMessageBlacklist(userId: Long): Pair<Result2<Boolean>, String?>

    suspend fun addMessageBlacklist(userId: Long): Pair<Result2<Boolean>, String?>

    suspend fun getMessageList(page: Int, limit: Int, type: Int): Result2<PageData<SocialMessage>>

    suspend fun getSystemMessageList(page: Int, limit: Int): Result2<PageData<SystemMessage>>

    suspend fun getFollowedMessageList(page: Int, limit: Int): Result2<PageData<SystemMessage>>

    /**
     * preTime is nullable, so a message can be posted without a previous time value.
     */
    suspend fun postChatMsg(
        gid: Long,
        msg: String,
        preTime: Long?,
        receiverUid: Long,
    ): Result2<ChatMessageData>

    suspend fun postChatImgMsg(
        gid: Long,
        attachments: List<Long>,
        preTime: Long?,
        receiverUid: Long,
    ): Result2<ChatMessageData>

    /**
     * Takes several message ids at once, all within the one conversation gid.
     */
    suspend fun removeChatMsg(ids: LongArray, gid: Long): Result2<Boolean>

    suspend fun followSb(userId: Long): Result2<Boolean>

    suspend fun unfollowSb(userId: Long): Result2<Boolean>
}
