/*
 * Holds an image chat message that has not reached the server yet and runs its sending. send first
 * uploads the local picture on the IO dispatcher, then registers the uploaded file as a chat
 * attachment, then posts a chat image message with the returned attachment ids. A failure at any
 * stage stops the chain and comes back as UiState2.Error. The local attachment is read only when
 * send runs, so reassigning it before then changes what gets uploaded.
 */
package com.oplus.community.social.entity

import android.content.Context
import com.dalreren.perftest.ChatAttachments
import com.dalreren.perftest.ChatData
import com.dalreren.perftest.CommunityUploadService
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.PendingMessage
import com.dalreren.perftest.OssAttachment
import com.dalreren.perftest.SocialRepository
import com.dalreren.perftest.UiState2
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.resources.R
import kotlinx.coroutines.withContext

/**
 * Class describing image message that is still being sent.
 */
class PendingImageMessage(
    override val messageId: Long,
    override val cTime: Long,
    override val groupId: Long,
    override val otherId: Long,
    var localAttachmentInfo: LocalAttachmentInfo
) : PendingMessage {

    /**
     * Always IMAGE. It is a getter, not a stored field, so it plays no part in equals or hashCode.
     */
    override val messageType get() = MessageType.IMAGE

    /**
     * The preview is one fixed localized string, the same for every pending image, and takes
     * nothing from the picture itself.
     */
    override fun getPreviewText(context: Context): String {
        return context.getString(R.string.nova_community_chat_preview_image)
    }

    override suspend fun send(
        repository: SocialRepository,
        imageRepository: CommunityUploadService,
        preTime: Long
    ): UiState2<ChatData> {
        // Only the upload runs on the IO dispatcher. The attachment call and the post that follow
        // run in the caller's context.
        val result = withContext(DispatcherProvider.io()) {
            imageRepository.uploadImageForChatMessage(
                groupId = groupId,
                tuid = otherId,
                uri = localAttachmentInfo.displayUri
            )
        }
        if (result is UiState2.Success) {
            val imageResult = result.data
            // The upload measures content URIs only, and a picked picture goes up as its compressed
            // file: its own size fills the gap, as the editor's uploads do.
            imageResult.fillFromLocalAttachment(localAttachmentInfo)
            // The uploaded file name is used as both url and filename. Size, width and height come
            // from the upload result after the local fill above.
            val chatImage = OssAttachment(
                url = imageResult.fileName ?: "",
                filesize = imageResult.fileSize,
                type = 1,
                filename = imageResult.fileName ?: "",
                width = imageResult.imgWidth,
                height = imageResult.imgHeight
            )
            val attachmentRes = imageRepository.createAttachmentsForChat(
                ChatAttachments(groupId, otherId, listOf(chatImage))
            )

            // Each returned id is converted with toLong. A result that is not a success yields
            // null here.
            val attachmentsIds = (attachmentRes as? UiState2.Success)?.data?.map { it.toLong() }
            // A null or empty id list fails the send. The attachment call's own exception is kept
            // when it reported an error; otherwise a generic IllegalStateException is returned.
            return if (attachmentsIds.isNullOrEmpty())
                UiState2.Error((attachmentRes as? UiState2.Error)?.exception ?: IllegalStateException("send error."))
            else repository.postChatImgMsg(groupId, attachmentsIds, preTime,otherId)
        }
        // Reached only when the upload did not succeed. The upload's exception is passed on, or a
        // generic IllegalStateException when the result is neither a success nor an error.
        return UiState2.Error((result as? UiState2.Error)?.exception ?: IllegalStateException("send error."))
    }


    /**
     * Two pending images are equal only when all five constructor values match, including the
     * local attachment.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingImageMessage) return false

        if (messageId != other.messageId) return false
        if (cTime != other.cTime) return false
        if (groupId != other.groupId) return false
        if (otherId != other.otherId) return false
        if (localAttachmentInfo != other.localAttachmentInfo) return false

        return true
    }

    /**
     * Mixes the same five values with the multiply-by-31 scheme. localAttachmentInfo is a var, so
     * reassigning it changes the hash; avoid that while the instance is a key in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + cTime.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + otherId.hashCode()
        result = 31 * result + localAttachmentInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "PendingImageMessage(" +
                "messageId=$messageId, " +
                "cTime=$cTime, " +
                "groupId=$groupId, " +
                "otherId=$otherId, " +
                "localAttachmentInfo=$localAttachmentInfo" +
                ")"
    }
}
