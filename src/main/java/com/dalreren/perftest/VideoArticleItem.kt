/*
 * Article item for video content. It wraps a draft item through ArticleItemBase and adds only the
 * article_item_video_normal layout, and instances come from the factory.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R

/**
 * Article item with video content.
 *
 */
class VideoArticleItem private constructor(
    item: BaseDraftItem,
) : ArticleItemBase(item) {

    override val layoutResId: Int
        get() = R.layout.article_item_video_normal

    companion object Factory {
        fun create(
            item: BaseDraftItem,
        ): VideoArticleItem {
            return VideoArticleItem(
                item
            )
        }
    }
}
