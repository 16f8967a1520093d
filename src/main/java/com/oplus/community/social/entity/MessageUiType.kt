/*
 * Ties each message list item kind, normal or follow, to the layout it inflates.
 */
package com.oplus.community.social.entity

import com.oplus.community.social.R

/**
 * UI type of message item.
 */
enum class MessageUiType(val layoutId: Int) {
    NORMAL_MESSAGE(R.layout.layout_item_message_content),
    FOLLOW_MESSAGE(R.layout.layout_item_follew_message_content)
}
