/*
 * A divider row in the article list. It is built only through create, which returns it typed as
 * BaseArticleItem.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.R

class ArticleDividerItem private constructor(item: BaseDraftItem) : BaseArticleItem(item) {
    companion object {
        /**
         * 工厂方法
         */
        fun create(item: BaseDraftItem): BaseArticleItem =
            ArticleDividerItem(item)
    }

    override fun getLayoutId(): Int = R.layout.adapter_item_article_divider
}
