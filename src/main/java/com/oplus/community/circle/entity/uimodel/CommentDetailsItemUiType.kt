/*
 * Lists the row kinds of comment details, each tied to one layout resource id. The @LayoutRes
 * annotation lets lint check that each passed value is a layout.
 */
package com.oplus.community.circle.entity.uimodel

import androidx.annotation.LayoutRes
import com.oplus.community.circle.R

enum class CommentDetailsItemUiType(@param:LayoutRes val layoutId: Int) {
    HeaderItem(R.layout.layout_comment_detail_header),
    FooterItem(R.layout.layout_comment_detail_footer),
    DividerItem(R.layout.layout_comment_detail_divider),
    ContentItem(R.layout.layout_comment_detail_item_text),
    ImageItem(R.layout.layout_comment_detail_item_image),
    VideoItem(R.layout.layout_comment_detail_item_video_normal),
    VideoLinkItem(R.layout.layout_comment_detail_item_video_youtube)
}
