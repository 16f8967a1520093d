/*
 * An article item bound to the article_item_video_normal_full layout. Instances come only from
 * create, because the constructor is private.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R

class ArticleVideoNormalFullItem private constructor(item: BaseDraftItem) :
    ArticleItemBase(item) {

    override val layoutResId: Int
        get() = R.layout.article_item_video_normal_full

    companion object {
        internal fun create(item: BaseDraftItem): ArticleVideoNormalFullItem {
            return ArticleVideoNormalFullItem(item)
        }
    }
}
