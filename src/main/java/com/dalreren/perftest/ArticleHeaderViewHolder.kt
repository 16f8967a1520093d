package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.circle.R
import com.oplus.community.common.entity.ActionHandler

/**
 * The header row of an article (layout article_item_header): its binding shows the author of the
 * item's article (avatar, name, medal, title, signature) and the follow buttons of its author,
 * whose requests the page handles.
 */
class ArticleHeaderViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<ViewDataBinding>(parent, layoutId, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.setVariable(BR4.itemBean, bean)
        val binding = dataBinding as? BaseArticleDetailBinding ?: return
        val author = bean.getCircleArticle()?.getCircleIdOrNull() ?: return
        val actions = handler as? ActionHandler ?: return
        bean.getCircleArticle()?.getUserIdentity()?.bind(author.id, binding.btnFollow, binding.btnUnfollow, bindingAdapterPosition, actions)
    }

    companion object {
        val layoutId = R.layout.article_item_header
    }
}
