/*
 * Turns a chat message into the list item that draws it. Messages whose sender id matches the
 * logged-in user become the user's own items, and all others show the given user. Each side has an
 * image variant when an attachment is present, and every item wraps the message in a
 * SentMessagePreview.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo

/**
 * This is true only when the attachment list exists and its first entry is non-null.
 */
fun ChatMessage.hasAttachment() = getAttachments()?.firstOrNull() !== null

fun ChatMessage.toMessageItem(
    other: UserInfo,
    dateFormats: DateFormatter,
): ChatItem {
    val currentUser = AccountManager.getInstance().loginUser
    // With no logged-in user, every message falls to the other side.
    return if(currentUser != null && currentUser.id == getFromId()) {
        if(hasAttachment()) {
            MineImageChatItem(MessagePreview.SentMessagePreview(this), currentUser, dateFormats)
        } else {
            MineChatMessage(MessagePreview.SentMessagePreview(this), currentUser, dateFormats)
        }
    } else {
        if(hasAttachment()) {
            OtherImageChatItem(MessagePreview.SentMessagePreview(this), other, dateFormats)
        } else {
            OtherChatItem(MessagePreview.SentMessagePreview(this), other, dateFormats)
        }
    }
}
