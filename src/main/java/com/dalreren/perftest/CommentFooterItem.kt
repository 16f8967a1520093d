package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

/**
 * The footer row of a comment (its likes and reply action), holding the comment.
 */
class CommentFooterItem private constructor(
    val comment: CommentDTO,
) : BaseDraftItem() {

    companion object {
        fun create(comment: CommentDTO): CommentFooterItem = CommentFooterItem(comment)
    }
}
