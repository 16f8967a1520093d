package com.oplus.community.model.entity

/**
 * to transform the LocalAttachmentInfo to AttachmentInfoDTO.
 */
fun LocalAttachmentInfo.toDto(): AttachmentInfoDTO {
    // Type codes are checked in order: 5 for motion photo, then 1 for local media, otherwise 2, so
    // a motion photo is never reported as 1.
    return AttachmentInfoDTO(
        attachId = attachId,
        type = when {
            isMotionPhotoType() -> 5
            isLocalMedia() -> 1
            else -> 2
        },
        url = displayUri.toString(),
        sourceWidth = sourceWidth,
        sourceHeight = sourceHeight
    )
}

/**
 * to transform the LocalAttachmentInfo to AttachmentUiModel.
 */
fun LocalAttachmentInfo.toUiModel(): AttachmentUiModel {
    return AttachmentUiModel.fromLocalInfo(this)
}
