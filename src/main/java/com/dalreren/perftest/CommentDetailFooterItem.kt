/*
 * Wraps a draft item as an article row that uses the comment-detail footer layout; getComment is
 * non-null only when getItem() is a CommentItem3.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CommentDTO

class CommentDetailFooterItem private constructor(comment: BaseDraftItem) : ArticleItemBase(comment) {

    override val layoutResId: Int get() = R.layout.layout_comment_detail_footer

    override fun getComment(): CommentDTO? = (getItem() as? CommentItem3)?.comment

    companion object {
        fun create(comment: BaseDraftItem): CommentDetailFooterItem = CommentDetailFooterItem(comment)
    }
}
