package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.publisher.R

/**
 * The "add option" row under a poll's options; its binding hands a tap to the poll callback's
 * handleAddPollOptionItem.
 */
class PollAddViewHolder(
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?,
) : ArticleItemViewHolder<AddPollOptionBinding>(parent, R.layout.adapter_item_article_poll_add, callbackManager) {

    override fun bind(bean: BaseArticleItem) {
        super.bind(bean)
        dataBinding?.setViewModel(callbackManager)
        dataBinding?.setUiState(bean)
        dataBinding?.executePendingBindings()
    }
}
