package com.dalreren.perftest

import com.oplus.community.circle.ui.widget.CommentView
import com.oplus.community.model.entity.CommentDTO

/**
 * The comment input's reply target for [comment]: a reply keeps its thread root (its parent), a
 * top-level comment is its own root and carries its quote.
 */
fun toReplyTarget(comment: CommentDTO): CommentView.Comment =
    if (comment.isTopLevel()) {
        CommentView.Comment(false, false, comment.id, comment.id, comment.author, comment.receiver, comment.content, comment.getQuotable(), null)
    } else {
        CommentView.Comment(true, false, comment.id, comment.parentCid, comment.author, comment.receiver, comment.content, null, null)
    }
