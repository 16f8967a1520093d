/*
 * Binds a comment detail text row: after the base binding, the content text view shows the item's
 * spanned content.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class CommentDetailTextViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<LayoutCommentDetailItemTextBinding>(parent, LAYOUT_RES, handler) {
    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.apply {
            contentText.let { textView ->
                textView.text = bean.getSpannedContent()
            }
        }

    }

    companion object {
        /**
         * The base holder receives this layout resource when the holder is constructed.
         */
        val LAYOUT_RES = R.layout.layout_comment_detail_item_text

        /** The layout id doubles as the view type of the comment detail list. */
        val viewType: Int get() = LAYOUT_RES
    }
}
