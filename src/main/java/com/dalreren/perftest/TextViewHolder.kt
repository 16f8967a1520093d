package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

/**
 * The text row of an article (layout article_item_text): its binding shows the item's spanned text
 * and keeps the handler, under the variables "item" and "presenter".
 */
class TextViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<ItemCommentBinding>(parent, layoutId, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.setVariable(BR4.item, bean)
        dataBinding?.setVariable(BR4.presenter, handler)
    }

    companion object {
        val layoutId = R.layout.article_item_text
    }
}
