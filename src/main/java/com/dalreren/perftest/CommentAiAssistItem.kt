package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CommentDTO

/**
 * Comment detail ai assist item.
 *
 */
class CommentAiAssistItem private constructor(
    item: BaseDraftItem
) : ArticleItemBase(item) {
    companion object {
        /**
         * Creates a new instance of the comment ai assist item.
         * @param item The draft item.
         * @return The created instance.
         */
        fun create(item: BaseDraftItem) = CommentAiAssistItem(item)
    }

    /**
     * Only CommentAiAssistData carries a comment; any other draft item yields null.
     */
    override fun getComment(): CommentDTO? = (getItem() as? CommentAiAssistData)?.comment
    /**
     * The layout id doubles as the view type.
     */
    override val layoutResId: Int get() = R.layout.layout_comment_detail_ai_assist_item
}
