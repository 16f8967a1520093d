@file:JvmName("ExtensionsKt")

package com.oplus.community.social

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ChatItem
import com.dalreren.perftest.MessagePreview
import com.dalreren.perftest.MineChatMessage
import com.dalreren.perftest.hasAttachment
import com.dalreren.perftest.toMessageItem
import com.dalreren.perftest.ChatMessage
import com.dalreren.perftest.ContentItem
import com.dalreren.perftest.createContentItem
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ItemBean
import com.dalreren.perftest.ItemFactory
import com.dalreren.perftest.MineImageChatItem
import com.dalreren.perftest.PageData
import com.dalreren.perftest.TimeInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.entity.UserSettings
import com.oplus.community.common.ui.entity.ContentStatus
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.toDto
import com.oplus.community.resources.R
import com.oplus.community.social.entity.ContentType
import com.oplus.community.social.entity.MessageType
import com.oplus.community.social.entity.PendingImageMessage
import com.oplus.community.social.entity.SocialMessage
import kotlinx.coroutines.withContext

/**
 * Determines if all notification settings are enabled.
 *
 * Checks whether all notification types (tag, comment, reply, follower, like thread,
 * and private chat) are set to enabled in the notification settings.
 *
 * @receiver UserSettings instance to check.
 * @return Boolean true if all notifications are enabled or false if any notifications are disabled.
 */
val UserSettings.isFullyEnabled: Boolean
    /**
     * Every switch must be on; a single disabled type makes this false.
     */
    inline get() = this.let {
        it.newTagsPush && it.newCommentsPush && it.newRepliesPush &&
                it.newFollowersPush && it.newLikeOfThreadPush && it.privateChatPush
    }

/**
 * Gets the content text of a comment or reply associated with this social message.
 *
 * @param context The context used to access resources.
 * @return The content text of a comment or reply, a picture placeholder text if only attachments
 * are available, or an empty string otherwise.
 */
fun SocialMessage.getCommentText(context: Context): String {
    // A reply takes priority over the comment it belongs to; the comment is used only when there
    // is no reply.
    val commentInfo = getReplyInfo() ?: getCommentInfo()
    var text = commentInfo?.getContentText(context)
    // Any non-empty rendered text wins, even when attachments are also present.
    if (!text.isNullOrEmpty()) {
        return commentInfo?.getContentText(context) ?: ""
    }
    text = commentInfo?.content
    // The picture placeholder is used only when the raw content is empty and at least one
    // attachment exists; an empty comment with no attachments yields an empty string.
    return if (text.isNullOrEmpty() && !commentInfo?.attachmentList.isNullOrEmpty()) {
        context.getString(R.string.nova_community_message_picture_comment)
    } else {
        return ""
    }
}

/**
 * Retrieves the attachment information for the wrapped message.
 *
 * @return The attachment information or null if no attachment is present.
 */
fun MessagePreview.getAttachmentInfo(): AttachmentInfoDTO? = when (this) {
    is MessagePreview.SentMessagePreview -> data.getAttachments()?.firstOrNull()
    is MessagePreview.QueuedMessagePreview -> (pendingMessage as? PendingImageMessage)?.localAttachmentInfo?.toDto()
    is MessagePreview.PendingMessagePreview -> (pendingMessage as? PendingImageMessage)?.localAttachmentInfo?.toDto()
}


/**
 * Checks if the message is marked as deleted.
 *
 * @return True if the message is deleted or false otherwise.
 */
fun SocialMessage.isDeleted(): Boolean =
    (getReplyInfo() ?: getCommentInfo())?.status == ContentStatus.DELETED.ordinal

/**
 * Checks whether the item's source is a pending message wrapper.
 * @return True if the source is a pending message or false otherwise.
 */
fun ChatItem.isVideoMessage(): Boolean = this.data is MessagePreview.PendingMessagePreview

/**
 * Determines if notifications should be sent for the message based on its type.
 * Some message types like article likes and tag mentions are excluded from notifications.
 * @return True if notifications should be sent or false otherwise.
 */
fun SocialMessage.isNotifiable(): Boolean =
    getContentType() != ContentType.ArticleLiked.type && getContentType() != ContentType.TagInThread.type

/**
 * Checks if the thread associated with this social message is marked as a draft.
 * @return True if the thread is marked as a draft or false otherwise.
 */
fun SocialMessage.hasArticleFlag(): Boolean = getThreadInfo()?.isStatusZero() ?: false

/**
 * Checks if the message is an image message.
 * Image messages are identified by the source type.
 * @return True if the message is an image message or false otherwise.
 */
fun ChatItem.isImageMessage(): Boolean = this.data is MessagePreview.QueuedMessagePreview

/**
 * Gets the content of the article associated with this social message.
 * If the article content cannot be extracted return an empty string.
 * @return The content of the article or an empty string if unavailable.
 */
fun SocialMessage.getArticleContent(): String =
    getThreadInfo()?.displayContent ?: ""

/**
 * Creates a message item from the message wrapper.
 * Determines if the message is an image message and initializes the corresponding message item.
 * @param dateFormats DateFormats instance containing date formatting configurations.
 * @return ChatItem representing the message or null if no user is logged in.
 */
fun MessagePreview.createMessageItem(dateFormats: DateFormats): ChatItem? {
    // Remote messages are classified by whether they carry an attachment, while local image and
    // pending messages are classified by their message type.
    val isImage = when (this) {
        is MessagePreview.SentMessagePreview -> data.hasAttachment()
        is MessagePreview.QueuedMessagePreview -> pendingMessage.messageType == MessageType.IMAGE
        is MessagePreview.PendingMessagePreview -> pendingMessage.messageType == MessageType.IMAGE
    }

    // No item is built without a logged-in user, because each chat item is created with that user
    // as the sender.
    val user = AccountManager2.getInstance().getLoginUser() ?: return null

    // Any wrapper not judged to be an image, including one with an attachment of another kind
    // reported as non-image, becomes a text item.
    return if (isImage) {
        MineImageChatItem(this, user, dateFormats)
    } else {
        MineChatMessage(this, user, dateFormats)
    }
}

/**
 * Converts the paged time information into a distinct list of items.
 * @receiver PageData containing time information.
 * @return List of distinct ItemBean objects created from the time information.
 */
fun PageData<TimeInfo>.toDistinctItems(): List<ItemBean<*>> =
    list.distinctBy { it.id }.map { ItemFactory.toItem(it) }

/**
 * Converts the paged social message data into a list of content items.
 * @receiver PageData containing social messages.
 * @return List of ContentItem objects created from the social messages.
 */
fun PageData<SocialMessage>.toContentItems(): List<ContentItem<*>> =
    list.map { it.createContentItem() }

/**
 * Converts the list of chat messages into a list of message items.
 * @receiver List of ChatMessage objects to be converted into message items.
 * @param other UserInfo instance representing the other user in the chat.
 * @param dateFormats DateFormats instance containing date formatting configurations.
 * @return List of ChatItem objects created from the chat messages.
 */
fun List<ChatMessage>.toMessageItems(
    other: UserInfo,
    dateFormats: DateFormats
): List<ChatItem> =
    this.map { it.toMessageItem(other, dateFormats) }
