/*
 * Row holder for an article title, which passes the article_item_title layout and the
 * AiAssistViewModel handler up to BaseBindingViewHolder with a typed binding.
 */
package com.dalreren.perftest

import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.oplus.community.circle.R

internal class ArticleTitleViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<ArticleItemTitleBinding>(
    parent,
    layoutRes,
    handler,
) {
    companion object {
        @LayoutRes
        val layoutRes: Int = R.layout.article_item_title
    }

}
