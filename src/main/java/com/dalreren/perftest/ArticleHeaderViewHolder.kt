package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.circle.R

/**
 * The header row of an article (layout article_item_header): its binding shows the author of the
 * item's article (avatar, name, medal, title, signature).
 */
class ArticleHeaderViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<ViewDataBinding>(parent, layoutId, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.setVariable(BR4.itemBean, bean)
    }

    companion object {
        val layoutId = R.layout.article_item_header
    }
}
