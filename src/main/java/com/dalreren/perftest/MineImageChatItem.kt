/*
 * Chat item for an image message sent by the current user. Two such items are equal when their
 * message data is equal, and a click opens a preview of the message's attachment.
 */
package com.dalreren.perftest

import android.view.View
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.social.entity.ChatUiType
import com.oplus.community.common.utils.findActivity
import com.oplus.community.social.getAttachmentInfo

internal class MineImageChatItem(
    data: MessagePreview,
    userInfo: UserInfo,
    dateFormats: DateFormatter,
) : ChatItem(ChatUiType.MINE_IMG, data, userInfo, dateFormats) {
    override fun equals(other: Any?): Boolean {
        if (other is MineImageChatItem) return other.data == data
        return super.equals(other)
    }

    /**
     * Adds uiType's hash to data's hash, matching equals, since items of this class share one
     * uiType.
     */
    override fun hashCode(): Int {
        return uiType.hashCode() + data.hashCode()
    }

    /**
     * Does nothing if the message has no attachment or the view's context yields no activity.
     */
    override fun onItemClick(view: View) {
        data.getAttachmentInfo()?.also { attachmentInfo ->
            val activity = view.context.findActivity() ?: return
            ImagePreviewHelper.showPreview(
                activity, view,
                listOf(attachmentInfo), null, "Social_Details", 0, 6
            )
        }
    }
}
