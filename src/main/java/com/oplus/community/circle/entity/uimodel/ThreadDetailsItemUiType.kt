/*
 * Lists the row kinds of thread details, each tied to one layout resource id checked by
 * @LayoutRes. Video and video-link rows each have a normal and a full variant with separate
 * layouts. Polls span three kinds: header, option and footer.
 */
package com.oplus.community.circle.entity.uimodel

import androidx.annotation.LayoutRes
import com.oplus.community.circle.R

enum class ThreadDetailsItemUiType(@param:LayoutRes val layoutId: Int) {
    HeaderItem(R.layout.article_item_header),
    FeatureLabel(R.layout.article_item_feature_label),
    ExtendItem(R.layout.article_item_extend_info),
    TitleItem(R.layout.article_item_title),
    ContentItem(R.layout.article_item_text),
    ImageItem(R.layout.article_item_image),
    /**
     * Multi-image rows use a grid layout that is separate from the single-image row.
     */
    ImageMultiItem(R.layout.article_item_square_nine),
    VideoItem(R.layout.article_item_video_normal),
    VideoFullItem(R.layout.article_item_video_normal_full),
    VideoLinkItem(R.layout.article_item_video_youtube),
    VideoLinkFullItem(R.layout.article_item_video_youtube_full),
    QuoteAuthorItem(R.layout.article_item_quote_author),
    PollHeaderItem(R.layout.poll_header_space_layout),
    PollOptionItem(R.layout.poll_option_layout),
    PollFooterItem(R.layout.poll_footer_info_layout),
    TopicItem(R.layout.article_item_topic_labels),
    CircleEntranceItem(R.layout.article_item_circle_entrance),
    DividerItem(R.layout.article_item_divider)
}
