/*
 * Adapter item for a YouTube video post; it differs from ArticleItemBase only in its layout
 * resource, and instances come from create because the constructor is private.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R

/**
 * @description YouTube 视频帖子
 */
class ArticleItemYoutube private constructor(item: AttachmentItem) :
    ArticleItemBase(item) {

    override val layoutResId: Int
        get() = R.layout.article_item_video_youtube

    companion object {
        fun create(item: AttachmentItem): ArticleItemYoutube {
            return ArticleItemYoutube(item)
        }
    }
}
