package com.dalreren.perftest

import android.text.SpannableString
import android.view.ViewGroup
import com.oplus.community.circle.R

/**
 * The comment detail's row of a comment that the AI assistant wrote ([CommentAiAssistItem]): the
 * answer card, bound as the reply rows' card is (its comment, its text and the page).
 */
class CommentAiAssistViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<SettingsBinding>(parent, viewType, handler) {

    override fun bind(bean: ArticleItemBase) {
        val comment = bean.getComment() ?: return
        dataBinding?.let {
            it.setVariable(BR4.commentItem, AigcCommentItemViewModel(comment))
            it.setVariable(BR4.aiAssistData, AiAssistDataModel(text = comment.content?.let { text -> SpannableString(text) }))
            it.setVariable(BR4.viewModel, handler)
            it.lifecycleOwner = handler.lifecycleOwner
            it.executePendingBindings()
        }
    }

    companion object {
        /** The layout id doubles as the view type. */
        val viewType: Int = R.layout.layout_comment_detail_ai_assist_item
    }
}
