/*
 * Chat list item for another user's message, fixed to the OTHER_CHAT UI type. Against another
 * OtherChatItem, equality compares only data, ignoring userInfo and the formatter.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.social.entity.ChatUiType

class OtherChatItem(data: MessagePreview, userInfo: UserInfo, dateFormats: DateFormatter) :
    ChatItem(uiType = ChatUiType.OTHER_CHAT, data, userInfo = userInfo, dateFormats) {
    override fun equals(other: Any?): Boolean {
        if (other is OtherChatItem) {
            return other.data == data
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Equal data under the same uiType gives equal hashes, matching equals between
        // OtherChatItem instances.
        return uiType.hashCode() + data.hashCode()
    }
}
