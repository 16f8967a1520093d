package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CommentDTO

/** The head row of the comment detail: the comment's author and its pinned and verified marks. */
class CommentDetailHeaderItem private constructor(item: CommentStateData) : AttachmentBase(item) {
    override val layoutResId: Int get() = R.layout.layout_comment_detail_header

    override fun getComment(): CommentDTO? = (data as? CommentStateData)?.comment

    companion object {
        fun create(item: CommentStateData): CommentDetailHeaderItem = CommentDetailHeaderItem(item)
    }
}
