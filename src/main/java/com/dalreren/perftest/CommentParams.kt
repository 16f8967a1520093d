/*
 * Holds the fields of a comment: type picks the kind, tid defaults to -1, and the two cid fields
 * stay mutable so they can be set after construction.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.AttachmentInfoDTO

data class CommentParams(
    val type: Int,
    val tid: Long = -1,
    var parentCid: Long? = null,
    var replyCid: Long? = null,
    val content: String? = null,
    val localContent: String? = null,
    val toAuthor: UserInfo? = null,
    val attachments: List<Long>? = null,
    val attachmentList: List<AttachmentInfoDTO>? = null,
    val quotable: PostDetail? = null
) {

    /**
     * True only when type is 2; any other value, including unknown ones, counts as not a reply.
     */
    fun isReply(): Boolean {
        return type == TYPE_REPLY
    }

    companion object {
        internal const val TYPE_REPLY = 2
    }
}
