package com.dalreren.perftest

import android.text.SpannableStringBuilder
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.PollOption
import com.oplus.community.model.entity.toUiModel

/**
 * An attachment id with no matching entry in attachmentList, or a null list, gives a poll item
 * with no attachment instead of failing.
 */
fun PollOption.toPollOptionUi(attachmentList: List<AttachmentInfoDTO>?): BaseDraftItem {
    val content = text.orEmpty()
    val attachmentUi = attachmentId?.let { id ->
        attachmentList?.firstOrNull { it.attachId == id }?.toUiModel()
    }
    return PollItem.create(SpannableStringBuilder(content), attachmentUi, pollId = id)
}

fun CircleArticle.toArticleModel(): PollState? {
    // Options are ordered by their order field, so the server's list order does not matter; a null
    // list yields no poll state.
    val sortedPollOptions = pollOptions?.sortedBy { it.order }
    return sortedPollOptions?.let { list ->
        PollState(
            userId = UserIdConverter.convert(publishUser?.id),
            remainTime = remainingTime,
            isPolled = polled == 1,
            totalCount = vote,
            options = list,
            attachmentInfoDTOList = attachments
        )
    }
}
