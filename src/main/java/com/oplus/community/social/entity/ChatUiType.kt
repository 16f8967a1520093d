/*
 * Ties each chat item variant, by sender side and by text or image content, to the layout it
 * inflates.
 */
package com.oplus.community.social.entity

import com.oplus.community.social.R

/**
 * UI type of chat message item.
 */
enum class ChatUiType(val layoutId: Int) {
    MINE_CHAT(R.layout.layout_item_chat_normal_mine),
    OTHER_CHAT(R.layout.layout_item_chat_normal_other),
    MINE_IMG(R.layout.layout_item_chat_img_mine),
    OTHER_IMG(R.layout.layout_item_chat_img_other)
}
