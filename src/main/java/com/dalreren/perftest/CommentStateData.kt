package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

/**
 * The draft item behind the head row of the comment detail: the comment whose author and pinned
 * (stick) and verified marks the row shows.
 */
class CommentStateData private constructor(val comment: CommentDTO) : BaseDraftItem() {
    companion object {
        fun create(comment: CommentDTO): CommentStateData = CommentStateData(comment)
    }
}
