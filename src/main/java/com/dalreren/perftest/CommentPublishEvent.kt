package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

/**
 * What CircleCommonViewModel posts on "event_publish_comment_reply" once a comment (type 1) or a
 * reply (type 2) is published: the local copy of it, and whether it was sent from the comment
 * detail page.
 */
data class CommentPublishEvent(
    val isCommentDetail: Boolean,
    val type: Int,
    val comment: CommentDTO? = null,
    val reply: CommentDTO? = null,
)
