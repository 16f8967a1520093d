package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * Turns the params of a published comment and the id the server gave it into the [Entry] that
 * CircleCommonViewModel builds the local comment (type 1) or reply (type 2) from.
 */
object CommentRequestFactory {

    data class Entry(
        val type: Int,
        /** The article the comment is on. */
        val contentId: Long,
        /** The comment replied to (the parent), for a reply. */
        val commentId: Long?,
        /** The reply answered, when a reply answers a reply. */
        val replyToId: Long?,
        /** The id the server gave the new comment or reply. */
        val resultId: Long?,
        val toUser: UserInfo?,
        val content: String?,
        val attachments: List<AttachmentInfoDTO>?,
        val extraInfo: PostDetail?,
    )

    fun create(params: CommentParams, resultId: Long?): Entry = Entry(
        type = params.type,
        contentId = params.tid,
        commentId = params.parentCid,
        replyToId = params.replyCid,
        resultId = resultId,
        toUser = params.toAuthor,
        content = params.content,
        attachments = params.attachmentList,
        extraInfo = params.quotable,
    )
}
