/*
 * Turns a poll option into a draft poll item, looking up its attachment by id in the given list.
 */
package com.dalreren.perftest

import android.text.SpannableStringBuilder
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.PollOption
import com.oplus.community.model.entity.toUiModel

fun PollOption.toPollOptionUi(attachmentList: List<AttachmentInfoDTO>?): BaseDraftItem {
    val content = text.orEmpty()
    // Stays null if there is no id, no list or no match.
    val attachmentUi = attachmentId?.let { id ->
        attachmentList?.firstOrNull { it.attachId == id }?.toUiModel()
    }
    return PollItem.create(SpannableStringBuilder(content), attachmentUi, pollId = id)
}
