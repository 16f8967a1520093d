/*
 * An article list entry that shows the circle entrance layout. It is built only through create.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.model.entity.CircleArticle

class CircleEntranceItem private constructor(
    item: BaseDraftItem
) : ArticleItemBase(item) {
    companion object {
        /**
         * 工厂方法
         */
        fun create(item: BaseDraftItem): CircleEntranceItem =
            CircleEntranceItem(item)
    }

    override val layoutResId: Int
        get() = R.layout.article_item_circle_entrance

    /**
     * Returns null when the wrapped item is not a CircleArticleItem, instead of throwing on the
     * cast.
     */
    override fun getCircleArticle(): CircleArticle? {
        return (getItem() as? CircleArticleItem)?.article
    }
}
