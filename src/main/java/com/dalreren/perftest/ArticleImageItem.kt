/*
 * Wraps a draft item as an article entry that uses the image item layout. Instances can only be
 * made through the companion factory.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.R

class ArticleImageItem private constructor(item: BaseDraftItem) : BaseArticleItem(item) {
    override fun getLayoutId(): Int = R.layout.adapter_item_article_image

    companion object Factory {
        fun create(item: BaseDraftItem): BaseArticleItem =
            ArticleImageItem(item)
    }
}
