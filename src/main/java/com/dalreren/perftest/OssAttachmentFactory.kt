package com.dalreren.perftest

import com.oplus.community.model.entity.ocs.ImageResult

/**
 * Makes the attachment record of an uploaded picture (kind 1) from its upload result, with the
 * live-photo parts that [ArticleEventParams.parseOlive] read from the file, if it is one.
 */
object OssAttachmentFactory {
    fun create(imageResult: ImageResult, article: Map<String, Long>? = null): OssAttachment =
        OssAttachment(
            url = imageResult.url,
            filename = imageResult.fileName,
            type = 1,
            width = imageResult.imgWidth,
            height = imageResult.imgHeight,
            filesize = imageResult.fileSize,
            olive = article,
        )
}
