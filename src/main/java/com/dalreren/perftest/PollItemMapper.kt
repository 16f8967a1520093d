package com.dalreren.perftest

import com.oplus.community.common.entity.DraftPollOptionBody
import com.oplus.community.model.entity.LocalPollOptionInfo
import com.oplus.community.model.entity.PollOption

/**
 * Maps a poll option row of the editor to what a draft stores and to what the preview shows.
 */
object PollItemMapper {
    fun toLocalPollOption(item: ReplyDraftItem, type: Int): LocalPollOptionInfo =
        LocalPollOptionInfo(type, item.getText()?.toString(), item.attachment, item.hints)

    /** Null for an option with neither text nor attachment (the preview leaves it out). */
    fun toPollOption(item: ReplyDraftItem): PollOption? {
        if (!item.hasContent) return null
        val attachment = item.getAttachmentModel()
        return PollOption(
            item.id,
            item.getText()?.toString(),
            attachment?.localAttachmentInfo?.attachId,
            item.index,
            0,
            0,
            0f,
            attachment?.localAttachmentInfo?.displayUri?.toString()
        )
    }

    /**
     * What a web draft stores of an option: its id, text and uploaded image; null for an option
     * with neither text nor attachment. The caller numbers the kept options.
     */
    fun toDraftPollOptionBody(item: ReplyDraftItem): DraftPollOptionBody? {
        if (!item.hasContent) return null
        return DraftPollOptionBody(
            id = item.id.takeIf { it != -1L },
            title = item.getText()?.toString(),
            attachments = item.attachment?.imageResult?.attachId,
        )
    }

    /** What a published poll sends of an option: its text and uploaded image; the caller sorts it. */
    fun toPollOptionBody(item: ReplyDraftItem): PollOptionBody =
        PollOptionBody(item.getText()?.toString(), item.attachment?.imageResult?.attachId)
}
