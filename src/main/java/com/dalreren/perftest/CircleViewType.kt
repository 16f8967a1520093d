package com.dalreren.perftest

import com.oplus.community.publisher.R

/**
 * The editor's circle row (the chosen circle at the top of a post), shown with the choose-circle
 * layout; its draft item is the CircleItem. The private constructor makes create the only way to
 * build one.
 */
class CircleViewType private constructor(item: BaseDraftItem) : BaseArticleItem(item) {
    override fun getLayoutId(): Int = R.layout.adapter_item_article_choose_circle

    companion object Factory {
        fun create(item: BaseDraftItem): BaseArticleItem = CircleViewType(item)
    }
}
