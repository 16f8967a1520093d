/*
 * Lists the kinds of rows a thread editor list can hold, such as circle choice, title, content,
 * media, poll parts and dividers, and pairs each kind with its own layout.
 */
package com.oplus.community.publisher.ui.entry.uimodel

import com.oplus.community.publisher.R

/**
 * layoutId holds a layout resource ID. A new row kind needs a new constant that names its layout
 * here.
 */
internal enum class ThreadItemUiType(val layoutId: Int) {
    CircleItem(R.layout.adapter_item_article_choose_circle),
    TitleItem(R.layout.adapter_item_article_title),
    ContentItem(R.layout.adapter_item_article_content),
    ImageItem(R.layout.adapter_item_article_image),
    ImageMultiItem(R.layout.adapter_item_article_multi_image),
    VideoItem(R.layout.adapter_item_article_video),
    VideoLinkItem(R.layout.adapter_item_article_youtube),
    PollOptionItem(R.layout.adapter_item_article_poll_option),
    PollAddItem(R.layout.adapter_item_article_poll_add),
    PollTimerItem(R.layout.adapter_item_article_poll_timer),
    DividerItem(R.layout.adapter_item_article_divider),
    HiddenContentDividerItem(R.layout.adapter_item_article_hidden_separator),
}
