/*
 * Comment detail item for a video, created only through create, supplying the normal video layout
 * to ArticleItemBase.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R

/**
 * Comment detail item that shows a video.
 */
class CommentVideoItem private constructor(item: BaseDraftItem) : ArticleItemBase(item) {

    override val layoutResId: Int get() = R.layout.layout_comment_detail_item_video_normal

    companion object {
        fun create(item: BaseDraftItem): CommentVideoItem =
            CommentVideoItem(item)
    }
}
