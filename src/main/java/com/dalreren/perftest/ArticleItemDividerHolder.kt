/*
 * Binds a divider row of an article list: after the base binding it hands the item's liInfos to
 * the layout's liSymbol view, and does nothing when the item is not DividerContent or the binding
 * or symbol view is null.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class ArticleItemDividerHolder(parent: ViewGroup, handler: AiAssistViewModel) : BaseBindingViewHolder<ArticleItemDividerBinding>(
    parent, layoutId, handler
) {


    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        val item = bean.getItem()
        val dividerContent = item as? DividerContent
        if (dividerContent != null) {
            val symbol = dataBinding?.liSymbol
            if (symbol != null) {
                symbol.liInfos = dividerContent.liInfos
            }
        }
    }

    companion object {
        val layoutId = R.layout.article_item_divider
    }
}
