/*
 * Binds a divider item in the article editor list. refresh and release do nothing, and bind passes
 * the draft item's liInfos to the symbol view when that item is a ThreadLeadingItem.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.publisher.R

class ArticleDividerViewHolder(
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?
) : ArticleItemViewHolder<LiSymbolBinding>(
    parent,
    R.layout.adapter_item_article_divider,
    callbackManager
) {

    override fun refresh(force: Boolean) {}

    override fun release() {}

    override fun bind(bean: BaseArticleItem) {
        super.bind(bean)

        (bean.draftItem as? ThreadLeadingItem)?.let {
            // Other draft item types, or a null dataBinding, leave the symbol view unchanged.
            dataBinding?.symbolView?.setLiInfos(it.liInfos)
        }
    }
}
