/*
 * Wraps a draft item, built only through its companion factory, which returns a BaseArticleItem
 * tied to a fixed layout.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.R

class LinkItemUiModel private constructor(
    item: BaseDraftItem
) : BaseArticleItem(item) {
    companion object MultiImageArticleItemFactory {
        fun create(item: BaseDraftItem): BaseArticleItem = LinkItemUiModel(item)
    }

    override fun getLayoutId() = R.layout.adapter_item_article_multi_image
}
