/*
 * Article item for the square nine-grid layout. It wraps a draft item through ArticleItemBase and
 * returns the article_item_square_nine layout. getCircleArticle returns the article given to the
 * factory, which may be null.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CircleArticle

/**
 * Article item shown with the square nine-grid layout.
 *
 */
class SquareNineArticleItem private constructor(
    item: BaseDraftItem,
    private var article: CircleArticle?,
) : ArticleItemBase(item) {

    override val layoutResId: Int
        get() = R.layout.article_item_square_nine

    override fun getCircleArticle(): CircleArticle? = article

    companion object Factory {
        fun create(
            item: BaseDraftItem,
            articleDetails: CircleArticle?,
        ): SquareNineArticleItem {
            return SquareNineArticleItem(
                item,
                articleDetails,
            )
        }
    }
}
