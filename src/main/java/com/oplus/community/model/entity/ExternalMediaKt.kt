/*
 * Maps an external media link to a UI model built from its url, or to an ExtendBody that copies
 * its url, type and source.
 */
package com.oplus.community.model.entity

/**
 * to transform the ExternalMedia to AttachmentUiModel.
 */
fun ExternalMedia.toUiModel(): AttachmentUiModel {
    val source = LocalAttachmentInfo.FACTORY.createFromUrl(url)
    return source.toUiModel()
}

fun ExternalMedia.toExtendBody(): ExtendBody {
    return ExtendBody(
        url = url,
        type = type,
        source = source
    )
}
