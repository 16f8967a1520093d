package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo

/**
 * Only the first attachment is checked, so an empty or null list means a text item.
 */
fun ChatMessage.hasAttachment() = attachments?.firstOrNull() !== null

fun ChatMessage.toMessageItem(
    other: UserInfo,
    dateFormats: DateFormatter,
): ChatItem {
    val currentUser = AccountManager.getInstance().loginUser
    // A message counts as mine only when someone is logged in and their id equals fromId;
    // otherwise it is drawn with the other user's profile.
    return if(currentUser != null && currentUser.id == fromId) {
        if(hasAttachment()) {
            MineImageChatItem(MessageSource.Value(this), currentUser, dateFormats)
        } else {
            MineTextChatItem(MessageSource.Value(this), currentUser, dateFormats)
        }
    } else {
        if(hasAttachment()) {
            OtherImageChatItem(MessageSource.Value(this), other, dateFormats)
        } else {
            OtherTextChatItem(MessageSource.Value(this), other, dateFormats)
        }
    }
}
