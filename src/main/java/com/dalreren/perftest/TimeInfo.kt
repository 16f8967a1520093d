package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.UserInfo

/**
 * One chat conversation of the conversation list: its group id ([id], the gid the chat calls
 * take), the last and create times the list is sorted by, whether it is pinned ([top]), and the
 * last message ([msg], sent encrypted and decrypted by the repository) with the other user.
 */
data class TimeInfo(
    @SerializedName("uid")
    val uid: Long? = null,
    @SerializedName("tuid")
    val targetUid: Long = 0L,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("gid")
    val id: Long = 0L,
    @SerializedName("lastTime")
    var lastTime: Long = 0L,
    @SerializedName("ctime")
    val createTime: Long = 0L,
    @SerializedName("top")
    val top: Boolean = false,
    @SerializedName("unread")
    val unread: Int = 0,
    @SerializedName("lastMsgId")
    val lastMsgId: Long = 0L,
    @SerializedName("fuid")
    val fromUid: Long = 0L,
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("user")
    val user: UserInfo? = null,
) {
    /** A conversation as the chat screen reports it on leaving (not pinned). */
    constructor(
        uid: Long?, targetUid: Long, type: Int, id: Long, lastTime: Long, createTime: Long, unread: Int,
        lastMsgId: Long, fromUid: Long, msg: String?, user: UserInfo?
    ) : this(uid, targetUid, type, id, lastTime, createTime, false, unread, lastMsgId, fromUid, msg, user)
}
