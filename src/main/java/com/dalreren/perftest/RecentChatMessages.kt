/*
 * Gson-mapped holder of a uid and a chat message list, with value equality over both fields.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

class RecentChatMessages {

    /**
     * Private, so it is read only by equals, hashCode and toString; Gson still fills it by
     * reflection.
     */
    @SerializedName("uid")
    private val uid: Long? = null

    @SerializedName("chatMsgList")
    val chatMsgList: List<ChatMessage>? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentChatMessages) return false

        if (uid != other.uid) return false
        if (chatMsgList != other.chatMsgList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0.
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (chatMsgList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecentChatMessages(uid=$uid, chatMsgList=$chatMsgList)"
    }


}
