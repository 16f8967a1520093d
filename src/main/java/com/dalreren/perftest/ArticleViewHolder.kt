package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R
import com.oplus.community.model.entity.CircleArticle

/**
 * An article card of the feed lists: its binding shows the article at its position, with the
 * list's shared date formats, and sends the card's clicks to the screen's [ThreadsViewModel].
 */
class ArticleViewHolder(parent: ViewGroup, private val dateFormats: DateFormats, handler: ThreadsViewModel) :
    BaseViewHolder3<LayoutCircleThreadArticleItemBinding>(parent, R.layout.layout_circle_thread_article_item, handler) {

    override fun bind(bean: HomeItemType<*>) {
        dataBinding?.let {
            it.setArticle(bean.data as? CircleArticle)
            it.setPresenter(handler)
            it.setPosition(bindingAdapterPosition)
            it.setUiState(dateFormats)
        }
        super.bind(bean)
    }
}
