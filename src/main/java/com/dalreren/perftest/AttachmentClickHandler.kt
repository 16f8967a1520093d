package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentInfoDTO

/** Told of a tap on one attachment of a row (a comment's image, a poll option's picture). */
fun interface AttachmentClickHandler {
    fun onClick(item: AttachmentInfoDTO)
}
