/*
 * Describes a chat message held locally until it is sent. It exposes its ids, type and creation
 * time, gives a preview text, and its suspending send returns a UI state with the chat data.
 */
package com.dalreren.perftest

import com.dalreren.perftest.UiState2 as UiState
import android.content.Context
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.social.entity.MessageType
import com.oplus.community.social.entity.PendingImageMessage

interface PendingMessage {
    val groupId: Long
    val otherId: Long
    val messageId: Long
    val messageType: MessageType
    val cTime: Long

    fun getPreviewText(context: Context): String

    suspend fun send(
        repository: SocialRepository,
        imageRepository: CommunityUploadService,
        preTime: Long,
    ): UiState<ChatData>

    companion object {
        private var lastMessageId = 1L

        fun createPendingImageMessage(
            groupId: Long, receiverUid: Long, localAttachmentInfo: LocalAttachmentInfo
        ): PendingMessage {
            // Ids come from a counter that is shared across the process and raised before each
            // use, so the first id handed out is 2.
            lastMessageId += 1L
            return PendingImageMessage(
                lastMessageId, System.currentTimeMillis(), groupId, receiverUid, localAttachmentInfo
            )
        }
    }
}
