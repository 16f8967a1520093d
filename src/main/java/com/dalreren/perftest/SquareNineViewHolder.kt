package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

/**
 * The layout is fixed by the companion, so every instance inflates the same square nine-image
 * item.
 */
class SquareNineViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel
) : BaseBindingViewHolder<ArticleItemSquareNineBinding>(parent, layoutId, handler) {

    /** The grid's binding reads the item and the handler under "viewModel" and "clickHandler". */
    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.setVariable(ArticleBR.viewModel, bean)
        dataBinding?.setVariable(ArticleBR.clickHandler, handler)
    }

    companion object {
        val layoutId = R.layout.article_item_square_nine
    }
}
