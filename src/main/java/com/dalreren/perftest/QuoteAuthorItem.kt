/*
 * Draft item shown with the quote-author layout. It can be built only through create and keeps
 * every null default.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R

class QuoteAuthorItem private constructor(item: BaseDraftItem) : ArticleItemBase(item) {

    override val layoutResId: Int
        get() = R.layout.article_item_quote_author

    companion object {
        fun create(item: BaseDraftItem): QuoteAuthorItem {
            return QuoteAuthorItem(item)
        }
    }
}
