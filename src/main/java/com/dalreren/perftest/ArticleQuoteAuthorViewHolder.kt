package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

/**
 * A custom view holder for the article's quote author information.
 */
class ArticleQuoteAuthorViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<ArticleItemQuoteAuthorBinding>(parent, layoutId, handler) {

    /**
     * Kept in the companion so the superclass constructor call can read it before an instance
     * exists.
     */
    companion object {
        val layoutId = R.layout.article_item_quote_author
    }
}
