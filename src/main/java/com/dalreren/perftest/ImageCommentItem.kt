package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CommentDTO

/**
 * A picture of the comment on show (its attachment); the comment detail list's [CommentListAdapter3.imageItems] are these.
 */
class ImageCommentItem private constructor(item: BaseDraftItem) : ArticleItemBase(item) {
    override val layoutResId: Int get() = R.layout.layout_comment_detail_item_image

    /** The comment of a [CommentPlaceholderItem]; null for any other draft item. */
    override fun getComment(): CommentDTO? = (getItem() as? CommentPlaceholderItem)?.comment

    companion object {
        fun create(item: BaseDraftItem): ImageCommentItem = ImageCommentItem(item)
    }
}
