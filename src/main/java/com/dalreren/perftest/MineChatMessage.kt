/*
 * Chat item for the user's own messages, fixed to ChatUiType.MINE_CHAT.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.social.entity.ChatUiType

class MineChatMessage(
    data: MessagePreview,
    userInfo: UserInfo,
    dateFormats: DateFormatter,
) : ChatItem(ChatUiType.MINE_CHAT, data, userInfo, dateFormats) {

    /**
     * Another MineChatMessage is equal when data matches; anything else falls back to the parent's
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MineChatMessage) other.data == this.data else super.equals(other)
    }

    override fun hashCode(): Int {
        return uiType.hashCode() + data.hashCode()
    }
}
