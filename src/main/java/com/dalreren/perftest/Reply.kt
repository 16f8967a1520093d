/*
 * Holds one reply on a comment, with defaults that let a reply be built from partial data, and
 * exposes its sender as a UserInfo built on first use.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.userTagOf

/**
 * Represents a reply model.
 */
data class Reply(
    val id: Int = 0,
    val replyId: Long = 0,
    val commentId: Long = 0,
    val articleId: Long = 0,
    val content: String = "",
    val deletable: Boolean = true,
    val createTime: Long = 0L,
    val liked: Boolean = false,
    val likeCount: Int = 0,
    val fromAuthor: Author = Author(0L, "", "", null, null, null),
    val toAuthor: Author? = null,
    val bionics: Long = 0,
    val editable: Boolean = true,
    val identityType: Int = -1,
    val replyCid: Long = -1,
) {
    /**
     * Computed once on first access and then cached; it reads only fromAuthor, so toAuthor plays
     * no part.
     */
    val userInfo: UserInfo by lazy {
        val now = this
        UserInfo(
            uid = now.fromAuthor.authorId,
            nickname = now.fromAuthor.nickname,
            avatar = now.fromAuthor.avatar,
            identityIcon = now.fromAuthor.iconLink,
            userTag = now.fromAuthor.tag.userTagOf
        )
    }
}
