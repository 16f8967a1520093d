package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CommentDTO

/**
 * One row of a user's comment list (the profile's comments tab, the followed users' comments): the
 * comment or reply itself. The list's owner ([userInfo]) and the time the page was loaded
 * ([currentTime], what relative times are counted from) are set on the client when a page comes in.
 */
data class CommentItem(
    @SerializedName("comment") val commentDto: CommentDTO? = null,
) {
    @Transient
    var userInfo: UserInfo? = null

    @Transient
    var currentTime: Long = 0L

    /** The paging cursor of the followed users' comments: the comment's creation time (ctime). */
    val cursorId: Long?
        get() = commentDto?.createTime

    /** The id of the comment the row belongs to: a top-level comment's own, a reply's parent (parentCid). */
    val commentId: Long?
        get() = commentDto?.let { if (it.isTopLevel()) it.id else it.parentCid }

    /** The id of a reply; null for a top-level comment. */
    val replyId: Long?
        get() = commentDto?.takeIf { !it.isTopLevel() }?.id

    fun getComment(): CommentDTO? = commentDto

    fun getReferenceTime(): Long = currentTime

    fun isMerged(): Boolean = commentDto?.isMerged() == true

    fun isFeatured(): Boolean = commentDto?.isFeatured() == true

    /** The attachment when the comment has exactly one, else null. */
    fun getSingleAttachment(): AttachmentInfoDTO? = commentDto?.attachmentList?.singleOrNull()

    fun hasContent(): Boolean = !commentDto?.content.isNullOrEmpty()

    /** The profile's user, refreshed after an edit of the profile, is shown as the row's author. */
    fun applyUserInfo(user: UserInfo) {
        userInfo = user
    }
}
