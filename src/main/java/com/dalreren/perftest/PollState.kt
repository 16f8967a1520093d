package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * Where a poll stands for the viewer: whether they have voted, and the attachments (pictures) of
 * the poll that its options point at.
 */
data class PollState(
    val isVoted: Boolean,
    val attachments: List<AttachmentInfoDTO>?,
)
