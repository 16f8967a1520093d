package com.dalreren.perftest

import com.oplus.community.publisher.R

/**
 * The editor's title row, shown with the title layout; its draft item holds the post's subject.
 * The private constructor makes create the only way to build one.
 */
class TitleItemType private constructor(item: BaseDraftItem) : BaseArticleItem(item) {
    override fun getLayoutId(): Int = R.layout.adapter_item_article_title

    companion object Factory {
        fun create(item: BaseDraftItem): BaseArticleItem = TitleItemType(item)
    }
}
