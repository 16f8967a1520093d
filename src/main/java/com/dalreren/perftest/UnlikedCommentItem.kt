package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

/**
 * The comment on show as a text row with its like button; a change of its like redraws the whole row.
 */
class UnlikedCommentItem private constructor(item: BaseDraftItem) : ArticleItemBase(item) {
    override val layoutResId: Int get() = CommentMainViewHolder.viewType

    /** The comment of a [CommentPlaceholderItem]; null for any other draft item. */
    override fun getComment(): CommentDTO? = (getItem() as? CommentPlaceholderItem)?.comment

    companion object {
        fun create(item: BaseDraftItem): UnlikedCommentItem = UnlikedCommentItem(item)
    }
}
