package com.dalreren.perftest

import android.text.SpannableString
import android.text.Spanned
import com.oplus.community.circle.R
import com.oplus.community.model.entity.CommentDTO

/**
 * The text row of the comment detail: the comment's text (its translation while one is shown), or
 * the hint of a placeholder that stands where a hidden or deleted comment was.
 */
class CommentDetailTextItem private constructor(
    item: BaseDraftItem,
    private val clickActionMethod: ClickActionMethod? = null,
) : ArticleItemBase(item) {
    val data: BaseDraftItem get() = getItem()

    override val layoutResId: Int get() = R.layout.layout_comment_detail_item_text

    override fun getComment(): CommentDTO? = (data as? FeaturedStateData)?.comment

    override fun getSpannedContent(): Spanned? {
        (data as? PlaceholderData)?.hintText?.let { return it as? Spanned ?: SpannableString(it) }
        return getComment()?.getDisplayText()?.let { ThreadItemFormatter.toSpannableWithoutBreaks(it, clickActionMethod) }
    }

    companion object {
        fun create(item: FeaturedStateData, clickActionMethod: ClickActionMethod?): CommentDetailTextItem =
            CommentDetailTextItem(item, clickActionMethod)

        fun create(item: PlaceholderData): CommentDetailTextItem = CommentDetailTextItem(item)
    }
}
