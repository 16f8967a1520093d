/*
 * An article row bound to the article-content layout; the constructor is private, so instances
 * come only from the companion's create.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.R

class ArticleContentItem private constructor(item: BaseDraftItem) : BaseArticleItem(item) {
    override fun getLayoutId() = R.layout.adapter_item_article_content

    companion object ArticleContentItemFactory {
        fun create(item: BaseDraftItem): BaseArticleItem = ArticleContentItem(item)
    }
}
