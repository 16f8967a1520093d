package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * The unread counts of the message centre ("/msg/api/index/v1/num"), one per kind of message.
 */
data class MessageCount(
    @SerializedName("unreadReportCount") var unreadReportCount: Int = 0,
    @SerializedName("unreadLikeCount") var unreadLikeCount: Int = 0,
    @SerializedName("unreadChatCount") var unreadChatCount: Int = 0,
    @SerializedName("unreadFollowedCount") var unreadFollowedCount: Int = 0,
    @SerializedName("unreadSystemMessageCount") var unreadSystemMessageCount: Int = 0,
) {
    /** The total of all kinds. */
    val totalCount: Int
        get() = unreadReportCount + unreadLikeCount + unreadChatCount + unreadFollowedCount + unreadSystemMessageCount

    /** Sets each count that is given; a null leaves that count as it is. */
    fun update(
        unreadReportCount: Int? = null,
        unreadLikeCount: Int? = null,
        unreadChatCount: Int? = null,
        unreadFollowedCount: Int? = null,
        unreadSystemMessageCount: Int? = null,
    ) {
        unreadReportCount?.let { this.unreadReportCount = it }
        unreadLikeCount?.let { this.unreadLikeCount = it }
        unreadChatCount?.let { this.unreadChatCount = it }
        unreadFollowedCount?.let { this.unreadFollowedCount = it }
        unreadSystemMessageCount?.let { this.unreadSystemMessageCount = it }
    }
}
