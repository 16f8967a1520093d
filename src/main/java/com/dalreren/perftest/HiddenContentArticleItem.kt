/*
 * Wraps a BaseDraftItem as an article list item that uses the hidden-content layout. The
 * constructor is private, so instances come only through create.
 */
package com.dalreren.perftest

import androidx.annotation.LayoutRes
import com.oplus.community.circle.R

class HiddenContentArticleItem private constructor(
    item: BaseDraftItem
) : ArticleItemBase(item) {
    companion object {
        fun create(item: BaseDraftItem): HiddenContentArticleItem {
            return HiddenContentArticleItem(item)
        }
    }

    /**
     * The layout resource is fixed for every instance, whatever the wrapped item holds.
     */
    @get:LayoutRes
    override val layoutResId: Int get() = R.layout.article_item_has_hidden_content
}
