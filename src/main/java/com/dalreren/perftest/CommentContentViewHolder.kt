package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

/** The comment on show with its text, like button and count in the included row ([CommentDetailBinding.content]). */
class CommentContentViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<CommentDetailBinding>(parent, viewType, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        val binding = dataBinding ?: return
        CommentMainViewHolder.bindCommentText(binding.content, bean, handler)
    }

    companion object {
        /** The layout id doubles as the view type. */
        val viewType: Int = R.layout.comment_detail
    }
}
