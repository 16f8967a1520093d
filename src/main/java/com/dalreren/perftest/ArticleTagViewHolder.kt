package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.circle.R

/**
 * The topics row of an article (layout article_item_topic_labels): its binding shows the topics of
 * the item's article and hands a click on one to the handler.
 */
class ArticleTagViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<ViewDataBinding>(parent, layoutId, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.apply {
            setVariable(BR4.viewModel, handler)
            setVariable(BR4.article, bean)
        }
    }

    companion object {
        val layoutId = R.layout.article_item_topic_labels
    }
}
