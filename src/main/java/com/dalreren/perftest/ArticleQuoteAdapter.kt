/*
 * Adds a quote-author row to the inherited adapter: only ArticleQuoteAuthorViewHolder.layoutId
 * gets that holder, and every other view type falls back to the parent.
 */
package com.dalreren.perftest

import android.view.ViewGroup

class ArticleQuoteAdapter(
    handler: AiAssistViewModel
) : PollOptionAdapter(handler) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> {
        return when (viewType) {
            ArticleQuoteAuthorViewHolder.layoutId -> ArticleQuoteAuthorViewHolder(parent, handler)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
