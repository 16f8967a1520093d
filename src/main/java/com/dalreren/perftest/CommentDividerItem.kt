/*
 * Article list item that only supplies the comment-detail divider layout; instances are made
 * through create because the constructor is private.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R

class CommentDividerItem private constructor(item: BaseDraftItem) : ArticleItemBase(item) {
    override val layoutResId: Int
        get() = R.layout.layout_comment_detail_divider

    companion object {
        fun create(item: BaseDraftItem) = CommentDividerItem(item)
    }
}
