package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.PollOption

/**
 * Where a poll stands for the viewer: its author, the time left, whether they have voted, the
 * total of votes, its options (in display order) and the attachments (pictures) of the poll that
 * its options point at. A vote updates it in place, so every row of the poll sees the new state.
 */
data class PollState(
    val userId: Long?,
    val remainTime: Long,
    var isPolled: Boolean,
    var totalCount: Int,
    val options: List<PollOption>,
    val attachmentInfoDTOList: List<AttachmentInfoDTO>?,
) {
    val isVoted: Boolean
        get() = isPolled

    val attachments: List<AttachmentInfoDTO>?
        get() = attachmentInfoDTOList
}

fun CircleArticle.toArticleModel(): PollState? {
    // Options are ordered by their order field, so the server's list order does not matter; a null
    // list yields no poll state.
    val sortedPollOptions = pollOptions?.sortedBy { it.order }
    return sortedPollOptions?.let { list ->
        PollState(
            userId = getCircleIdOrNull()?.id,
            remainTime = remainingTime,
            isPolled = getVoted() == 1,
            totalCount = getVote(),
            options = list,
            attachmentInfoDTOList = attachments
        )
    }
}
