/*
 * Draft item that uses the video article layout. The private constructor makes create, which is
 * typed as BaseArticleItem, the only way to build it.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.R

class VideoArticleItem2 private constructor(item: BaseDraftItem) : BaseArticleItem(item) {

    override fun getLayoutId(): Int {
        return  R.layout.adapter_item_article_video
    }

    companion object {
        fun create(item: BaseDraftItem): BaseArticleItem {
            return VideoArticleItem2(item)
        }
    }
}
