package com.oplus.community.social.service

import com.dalreren.perftest.ChatData
import com.dalreren.perftest.ChatImageRequest
import com.dalreren.perftest.PageData
import com.dalreren.perftest.RemoveChatMsgRequest
import com.dalreren.perftest.Result2
import com.dalreren.perftest.SystemMessage
import com.dalreren.perftest.TimeInfo
import com.oplus.community.social.entity.SocialMessage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * SocialService - Retrofit API for the Social/Messaging domain.
 * 社交与会话服务
 */
interface SocialService {

    // =========================================================================
    // Messages and Conversations
    // 信息与会话
    // =========================================================================

    /**
     * Get message list
     * 获取信息列表
     */
    @GET("/msg/api/index/v2/list")
    suspend fun getMessageList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("type") type: Int
    ): Result2<PageData<SocialMessage>>

    /**
     * Get system message list
     * 获取系统信息列表
     */
    @GET("/msg/api/system/v1/list")
    suspend fun getSystemMessageList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Result2<PageData<SystemMessage>>

    /**
     * Get chat conversation list
     * 获取对话列表
     */
    @GET("/chat/api/chat-private/v2/list")
    suspend fun getChatConversationList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("key") key: String
    ): Result2<PageData<TimeInfo>>

    /**
     * Set conversation top
     * 设置会话置顶
     */
    @POST("/chat/api/chat-private/v1/top/create")
    suspend fun setConversationTop(
        @Body body: HashMap<String, Any>
    ): Result2<Boolean>

    /**
     * Cancel conversation top
     * 取消会话置顶
     */
    @POST("/chat/api/chat-private/v1/top/cancel")
    suspend fun cancelConversationTop(
        @Body body: HashMap<String, Any>
    ): Result2<Boolean>

    /**
     * Remove conversation
     * 移除会话
     */
    @POST("/chat/api/chat-private/v1/remove")
    suspend fun removeConversation(
        @Body body: HashMap<String, Any>
    ): Result2<Boolean>

    // =========================================================================
    // Chat
    // 对话
    // =========================================================================

    /**
     * Launch chat
     * 启动聊天对话
     */
    @GET("/chat/api/chat-private/v2/launch")
    suspend fun launchChat(
        @Query("tuid") receiverUid: Long,
        @Query("key") key: String
    ): Result2<ChatData>

    /**
     * Fetch chat messages
     * 获取聊天信息
     */
    @GET("/chat/api/chat-private/v2/fetch")
    suspend fun fetchChatMsg(
        @Query("direction") direction: Int,
        @Query("gid") gid: Long,
        @Query("size") size: Int,
        @Query("time") time: Long,
        @Query("key") key: String
    ): Result2<ChatData>

    /**
     * Post chat text message
     * 发送文本信息
     */
    @POST("/chat/api/chat-private/v2/post")
    suspend fun postChatMsg(
        @Body body: HashMap<String, Any>
    ): Result2<ChatData>

    /**
     * Post chat image message
     * 发送图片信息
     */
    @POST("/chat/api/chat-private/v2/post")
    suspend fun postChatImageMsg(
        @Body body: ChatImageRequest
    ): Result2<ChatData>

    // =========================================================================
    // Chat Settings
    // 会话设置
    // =========================================================================

    /**
     * Add to message blacklist
     * 添加到信息黑名单
     */
    @POST("/chat/api/setting/v2/blacklist/add")
    suspend fun addMessageBlacklist(
        @Body body: HashMap<String, Any>
    ): Result2<Boolean>

    /**
     * Remove from message blacklist
     * 从消息黑名单中移除
     */
    @POST("/chat/api/setting/v2/blacklist/remove")
    suspend fun removeMessageBlacklist(
        @Body body: HashMap<String, Any>
    ): Result2<Boolean>

    // =========================================================================
    // Message operations
    // 信息操作
    // =========================================================================

    /**
     * Remove a single message
     * 移除单条信息
     */
    @POST("/chat/api/user-msg/v1/remove")
    suspend fun removeChatMsg(
        @Body body: RemoveChatMsgRequest
    ): Result2<Boolean>

    /**
     * Remove all messages
     * 移除所有信息
     */
    @POST("/chat/api/user-msg/v1/remove-all")
    suspend fun removeAllChatMsg(
        @Body body: HashMap<String, Any>
    ): Result2<Boolean>

    /**
     * Follow someone
     * 关注用户
     */
    @POST("/user/api/follow/v1/create")
    suspend fun followSb(
        @Body body: HashMap<String, Any>
    ): Result2<Boolean>

    /**
     * Unfollow someone
     * 取消关注用户
     */
    @POST("/user/api/follow/v1/cancel")
    suspend fun unfollowSb(
        @Body body: HashMap<String, Any>
    ): Result2<Boolean>
}
