package com.dalreren.perftest

import com.oplus.community.model.entity.ocs.VideoResult

/**
 * Makes the attachment record of an uploaded video (kind 2) from its upload result.
 */
object VideoOssAttachmentFactory {
    fun create(videoResult: VideoResult): OssAttachment =
        OssAttachment(
            url = videoResult.url,
            filename = videoResult.fileName,
            type = 2,
            width = videoResult.videoWidth,
            height = videoResult.videoHeight,
            filesize = videoResult.fileSize,
        )
}
