/*
 * Comment-detail list item that wraps a draft item and shows it with the YouTube video comment
 * layout; instances come only from create.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R

class YoutubeVideoCommentItem private constructor(item: BaseDraftItem) : ArticleItemBase(item) {
    override val layoutResId: Int get() = R.layout.layout_comment_detail_item_video_youtube

    companion object {
        fun create(item: BaseDraftItem): YoutubeVideoCommentItem = YoutubeVideoCommentItem(item)
    }
}
