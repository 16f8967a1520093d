/*
 * Turns UI attachment models back into request bodies or server records. The list forms map each
 * item, and toAttachmentBodies drops models that have no usable id.
 */
package com.oplus.community.model.entity

import com.oplus.community.common.entity.AttachmentBody

fun AttachmentUiModel.toAttachmentBody(): AttachmentBody? {
    return when {
        localAttachmentInfo.isLocalMedia() -> imageResult?.attachId?.let {
            AttachmentBody.createType1(it)
        }

        localAttachmentInfo.isFileType() -> videoResult?.attachId?.let {
            AttachmentBody.createType2(it)
        }

        else -> null
    }
}

fun List<AttachmentUiModel>.toAttachmentBodies(): List<AttachmentBody> {
    return mapNotNull { it.toAttachmentBody() }
}

fun AttachmentUiModel.toInfoDto(): AttachmentInfoDTO {
    return netAttachmentInfo ?: localAttachmentInfo.toDto()
}

fun List<AttachmentUiModel>.toInfoDtos(): List<AttachmentInfoDTO> {
    return map { it.toInfoDto() }
}

fun getEmptyModel(): AttachmentUiModel = emptyModel

/**
 * Built once, so getEmptyModel returns the same shared instance on every call.
 */
private val emptyModel =
    LocalAttachmentInfo.FACTORY.createForMedia(null, null, null, 0, 0).toUiModel()
