/*
 * Wraps a BaseDraftItem as a list row that inflates R.layout.article_item_extend_info. The
 * constructor is private, so the companion's create is the only way to build one.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CircleArticle

class ArticleExtendInfoItem private constructor(item: BaseDraftItem):
    ArticleItemBase(item) {

    override val layoutResId: Int get() = R.layout.article_item_extend_info

    override fun getCircleArticle(): CircleArticle? {
        // Null unless the item is the article's footer row.
        return (getItem() as? FooterItem)?.article
    }

    companion object {

        fun create(item: BaseDraftItem): ArticleExtendInfoItem {
            return ArticleExtendInfoItem(item)
        }
    }
}
