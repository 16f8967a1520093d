package com.dalreren.perftest

import android.text.SpannableString
import android.text.Spanned
import com.oplus.community.circle.R
import com.oplus.community.model.entity.CommentDTO

/**
 * The text row of the comment detail: the comment's text (its translation while one is shown), or
 * the hint of a placeholder that stands where a hidden or deleted comment was.
 */
class CommentDetailTextItem private constructor(item: BaseDraftItem) : ArticleItemBase(item) {
    val data: BaseDraftItem get() = getItem()

    override val layoutResId: Int get() = R.layout.layout_comment_detail_item_text

    override fun getComment(): CommentDTO? = (data as? FeaturedStateData)?.comment

    override fun getSpannedContent(): Spanned? {
        val text = (data as? PlaceholderData)?.hintText ?: getComment()?.getDisplayText() ?: return null
        return text as? Spanned ?: SpannableString(text)
    }

    companion object {
        fun create(item: FeaturedStateData): CommentDetailTextItem = CommentDetailTextItem(item)

        fun create(item: PlaceholderData): CommentDetailTextItem = CommentDetailTextItem(item)
    }
}
