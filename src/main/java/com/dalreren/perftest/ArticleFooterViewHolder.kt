package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.circle.R

/**
 * The footer row of an article (layout article_item_extend_info): its binding shows the article's
 * extra information (time, views, place) and hands its actions to the handler.
 */
class ArticleFooterViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<ViewDataBinding>(parent, layoutId, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.apply {
            setVariable(BR4.article, bean)
            setVariable(BR4.presenter, handler)
        }
    }

    companion object {
        val layoutId = R.layout.article_item_extend_info
    }
}
