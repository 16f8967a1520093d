/*
 * Models chat preview entries for pending, queued and sent messages, each with a creation time and
 * a list key. Each kind gets its own key prefix, so one message id in two states still gives
 * distinct keys.
 */
package com.dalreren.perftest

import android.content.Context
import com.oplus.community.resources.R

sealed class MessagePreview(val cTime: Long) {
    /**
     * 返回消息的预览文本。
     */
    abstract fun getPreviewText(context: Context): String

    /** 返回此会话预览项在列表中的唯一标识符。可用于在列表中区分不同的项 */
    abstract val key: String

    class PendingMessagePreview(
        val  pendingMessage: PendingMessage,
    ) : MessagePreview(pendingMessage.cTime) {
        /**
         * Keys take the form "zz#" plus the message id, so they are distinct from queued and sent
         * keys.
         */
        override val key: String get() = "zz#${pendingMessage.messageId}"

        override fun getPreviewText(context: Context): String = pendingMessage.getPreviewText(context)
    }

    class QueuedMessagePreview(
        val pendingMessage: PendingMessage,
    ) : MessagePreview(pendingMessage.cTime) {
        /**
         * Keys take the form "yy#" plus the message id, so a queued preview never clashes with a
         * pending preview of the same message.
         */
        override val key: String get() = "yy#${pendingMessage.messageId}"

        override fun getPreviewText(context: Context): String = pendingMessage.getPreviewText(context)
    }

    /** 已经发送的消息 */
    data class SentMessagePreview(val data: ChatMessage) : MessagePreview(data.getCtime()) {
        override val key: String get() = "xx#${data.getId()}"

        /**
         * A message with an attachment shows the image preview string resource instead of its
         * text.
         */
        override fun getPreviewText(context: Context): String = if (data.hasAttachment()) {
            context.getString(R.string.nova_community_chat_preview_image)
        } else {
            data.msg.toString()
        }

        /**
         * Replaces the data class default name with SENT and keeps the wrapped message.
         */
        override fun toString(): String = "SENT(data=$data)"
    }
}
