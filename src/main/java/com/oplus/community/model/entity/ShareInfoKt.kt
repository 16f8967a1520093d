/*
 * Turns shared items into uris or into attachment UI models that have no id and zero dimensions.
 */
package com.oplus.community.model.entity

import android.net.Uri

fun List<ShareInfo>.toUris(): List<Uri> {
    return map { it.uri }
}

fun List<ShareInfo>.toUiModels(): List<AttachmentUiModel> {
    return map {
        val uri = it.uri
        // The list form builds media info and keeps each item's motion-photo flag, unlike
        // ShareInfo.toUiModel below, which builds static info.
        val localAttachmentInfo = LocalAttachmentInfo.FACTORY.createForMedia(
            attachId = null,
            displayUri = uri,
            originUri = uri,
            sourceWidth = 0,
            sourceHeight = 0,
            isMotionPhoto = it.isMotionPhoto
        )
        localAttachmentInfo.toUiModel()
    }
}

fun ShareInfo.toUiModel(): AttachmentUiModel {
    val localAttachmentInfo =
        LocalAttachmentInfo.FACTORY.createStatic(null, uri, uri, 0, 0)
    return localAttachmentInfo.toUiModel()
}
