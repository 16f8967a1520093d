package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

/**
 * The like count and time of the comment on show; a change of its like redraws only the count (the "like" payload).
 */
class LikedCommentItem private constructor(item: BaseDraftItem) : ArticleItemBase(item) {
    override val layoutResId: Int get() = CommentLikeViewHolder.viewType

    /** The comment of a [CommentPlaceholderItem]; null for any other draft item. */
    override fun getComment(): CommentDTO? = (getItem() as? CommentPlaceholderItem)?.comment

    companion object {
        fun create(item: BaseDraftItem): LikedCommentItem = LikedCommentItem(item)
    }
}
