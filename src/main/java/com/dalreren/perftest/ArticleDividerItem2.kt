/*
 * Wraps a draft item as an article item that renders with the divider layout, created only through
 * its companion factory.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R

class ArticleDividerItem2 private constructor(item: BaseDraftItem) :
    ArticleItemBase(item) {

    override val layoutResId: Int
        get() = R.layout.article_item_divider

    companion object ArticleDividerItemFactory {
        fun create(item: BaseDraftItem): ArticleDividerItem2 {
            return ArticleDividerItem2(item)
        }
    }
}
