/*
 * Ties each list row kind (header, empty or conversation) to its layout.
 */
package com.oplus.community.social.entity

import com.oplus.community.social.R

enum class SocialUiType(val layoutId: Int) {
    HEADER(R.layout.layout_item_header),
    EMPTY(R.layout.layout_item_empty),
    CONVERSATION(R.layout.layout_item_conversation)
}
