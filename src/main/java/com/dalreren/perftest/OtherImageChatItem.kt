package com.dalreren.perftest

import android.view.View
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.findActivity
import com.oplus.community.social.entity.ChatUiType
import com.oplus.community.social.getAttachmentInfo

/** A picture message from the other user of the chat; tapping it opens the picture. */
class OtherImageChatItem(data: MessagePreview, userInfo: UserInfo, dateFormats: DateFormatter) :
    ChatItem(ChatUiType.OTHER_IMG, data, userInfo, dateFormats) {

    override fun equals(other: Any?): Boolean {
        if (other is OtherImageChatItem) return other.data == data
        return super.equals(other)
    }

    override fun hashCode(): Int = uiType.hashCode() + data.hashCode()

    override fun onItemClick(view: View) {
        val attachmentInfo = data.getAttachmentInfo() ?: return
        val activity = view.context.findActivity() ?: return
        ImagePreviewHelper.showPreview(activity, view, listOf(attachmentInfo), null, "Social_Details", 0, 6)
    }
}
