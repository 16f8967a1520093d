/*
 * Holds one comment on an article as a data class of identifiers, text, flags, counters, author
 * data and attachments. Every constructor field has a default, so a Comment can be built with no
 * arguments; most fields default to 0, false or empty, while identityType and replyCid default to
 * -1.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.userTagOf
import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * Content, the deleted and liked flags and the counts are var and can change in place, while the
 * ids, author and createTime are fixed once built.
 */
data class Comment(
    var id: Int = 0,
    val commentId: Long = 0,
    val articleId: Long = 0,
    var content: String = "",
    var deleted: Boolean = false,
    val deletable: Boolean = true,
    val createTime: Long = 0,
    var liked: Boolean = false,
    var likeCount: Int = 0,
    var replyCount: Int = 0,
    val author: Author = Author(0L, "", "", null, null, null),
    val replyAuthor: Author? = null,
    var bionics: Long = 0,
    var stickTime: Long = 0,
    var commentStick: Boolean = false,
    val editable: Boolean = true,
    var identityType: Int = -1,
    var attachments: List<AttachmentInfoDTO>? = null,
    var replyCid: Long = -1L,
    var isEmpty: Boolean = false
) {

    private val authorLazy = lazy {this.toUserInfo(this)}

    // Builds the user info of the comment's author.
    private fun toUserInfo(model: Comment): UserInfo {
        // The author id and nickname are passed by position and the rest by name; the author's tag
        // goes through userTagOf before it is stored.
        return UserInfo(
            model.author.authorId,
            model.author.nickname,
            avatar = model.author.avatar,
            identityIcon = model.author.iconLink,
            userTag = model.author.tag.userTagOf
        )
    }
}
