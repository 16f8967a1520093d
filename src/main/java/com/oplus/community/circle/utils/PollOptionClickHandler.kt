package com.oplus.community.circle.utils

import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * Called when the image of a poll option is tapped (the "imageClickCallback" of setPollOptionImage).
 */
fun interface PollOptionClickHandler {
    fun onClick(image: AttachmentInfoDTO)
}
