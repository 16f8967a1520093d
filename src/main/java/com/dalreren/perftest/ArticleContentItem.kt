package com.dalreren.perftest

import com.oplus.community.publisher.R

/**
 * Construction goes through the companion create, which returns the base type.
 */
class ArticleContentItem private constructor(item: BaseArticleItem):ArticleLayoutItem(item){
    override fun layoutResId() =R.layout.adapter_item_article_content

    companion object ArticleContentItemFactory {
        fun create(item: BaseArticleItem): ArticleLayoutItem = ArticleContentItem(item)
    }
}
