package com.dalreren.perftest

import android.view.View
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.social.entity.ChatUiType
import com.oplus.community.social.getAttachmentInfo

internal class MineImageChatItem(
    data: ChatMessage,
    userInfo: UserInfo,
    dateFormats: DateFormatter,
) : MessageItem(ChatUiType.MINE_IMG, data, userInfo, dateFormats) {
    /**
     * Two image items are equal when their messages are equal; other types fall back to the
     * parent's equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MineImageChatItem) return other.message == message
        return super.equals(other)
    }

    /**
     * Uses content as well as message, so items equal by message alone get the same hash only if
     * their content hashes match too.
     */
    override fun hashCode(): Int {
        return content().hashCode() + message.hashCode()
    }

    /**
     * Nothing opens when the message has no attachment info.
     */
    override fun onItemClick(view: View) {
        message.getAttachmentInfo()?.also { attachmentInfo ->
            ImagePreviewFragment.previewImages(
                view.context, view,
                listOf(attachmentInfo), null, "Social_Details", 0, 6
            )
        }
    }
}
