package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.UserInfo

/**
 * 聊天屏蔽用户
 */
data class MessageBlockedUser(
    /**
     * 被屏蔽用户id
     */
    @SerializedName("uid")
    val userId: Long,
    /**
     * operatedUid	操作者的uid
     */
    @SerializedName("operatedUid")
    private val operatedUid: Long,

    /**
     * 操作时间戳
     */
    @SerializedName("ctime")
    private val timestamp: Long,

    /**
     * 被屏蔽用户信息
     */
    @SerializedName("userInfo")
    val userInfo: UserInfo


)
