/*
 * Converts a server attachment record, AttachmentInfoDTO, into the other attachment shapes: a
 * request AttachmentBody, a UI model with its local info and upload result, and an ImageResult or
 * VideoResult. Each conversion branches on isMediaFile(). Media goes the image route, and
 * everything else goes the file route with a VideoResult. Missing server values are replaced with
 * fixed defaults, so the results never carry a null url, name, size or id. getScaledHeight derives
 * a display height that keeps the source aspect ratio.
 */
package com.oplus.community.model.entity

import android.net.Uri
import com.oplus.community.common.entity.AttachmentBody
import com.oplus.community.model.entity.ocs.ImageResult
import com.oplus.community.model.entity.ocs.VideoResult

/**
 * to transform the AttachmentInfoDTO to AttachmentBody.
 */
fun AttachmentInfoDTO.toAttachmentBody(): AttachmentBody? {
    // A null id and the value -1 both count as no usable id, so no body is built.
    val nonNullAttachId = getAttachId()?.takeIf { it != -1L } ?: return null
    return when {
        isMediaFile() -> AttachmentBody.createType1(nonNullAttachId)
        else -> AttachmentBody.createType2(nonNullAttachId)
    }
}

/**
 * to transform the AttachmentInfoDTO to UiModel.
 */
fun AttachmentInfoDTO.toUiModel(): AttachmentUiModel {
    val localInfo = when {
        isMediaFile() -> toLocalAttachmentInfo()
        else -> toLocalAttachmentInfoSimple()
    }
    // The result type is paired with the local info chosen above:
    // AttachmentUiModel.toAttachmentBody reads the id from imageResult for local media and from
    // videoResult for file types.
    return AttachmentUiModel(localInfo, this).apply {
        when {
            isMediaFile() -> imageResult = toImageResult()
            else -> videoResult = toVideoResult()
        }
        markUploadPaused()
    }
}

/**
 * to transform the AttachmentInfoDTO to LocalAttachmentInfo for media.
 */
fun AttachmentInfoDTO.toLocalAttachmentInfo(): LocalAttachmentInfo {
    return LocalAttachmentInfo.FACTORY.createForMedia(
        attachId = getAttachId(),
        displayUri = getUrl()?.let { Uri.parse(it) },
        originUri = getUrl()?.let { Uri.parse(it) },
        sourceWidth = getSourceWidth(),
        sourceHeight = getSourceHeight(),
        isMotionPhoto = hasMotionPhoto()
    )
}

/**
 * simplify the transform of AttachmentInfoDTO to LocalAttachmentInfo for files.
 */
fun AttachmentInfoDTO.toLocalAttachmentInfoSimple(): LocalAttachmentInfo {
    // only simple info for files
    return LocalAttachmentInfo.FACTORY.createStatic(
        attachId = getAttachId(),
        displayUri = getUrl()?.let { Uri.parse(it) },
        originUri = getUrl()?.let { Uri.parse(it) },
        sourceWidth = getSourceWidth(),
        sourceHeight = getSourceHeight()
    )
}

/**
 * to transform the AttachmentInfoDTO to ImageResult.
 */
fun AttachmentInfoDTO.toImageResult(): ImageResult {
    // Missing fields fall back to an empty url, the current time in milliseconds as the file name,
    // size 0 and id -1, which is the same id toAttachmentBody rejects.
    return ImageResult(
        url = getUrl().orEmpty(),
        fileName = getFilename() ?: System.currentTimeMillis().toString(),
        fileSize = getFileSize() ?: 0L,
        imgWidth = getSourceWidth(),
        imgHeight = getSourceHeight(),
        attachId = getAttachId() ?: -1L
    )
}

/**
 * to transform the AttachmentInfoDTO to VideoResult.
 */
fun AttachmentInfoDTO.toVideoResult(): VideoResult {
    val nonNullFileSize = getFileSize() ?: 0L
    return VideoResult(
        url = getUrl().orEmpty(),
        fileName = getFilename() ?: System.currentTimeMillis().toString(),
        fileSize = nonNullFileSize,
        attachId = getAttachId() ?: -1L,
        videoWidth = getSourceWidth(),
        videoHeight = getSourceHeight()
    )
}

fun AttachmentInfoDTO.getScaledHeight(desWidth: Int): Int {
    // while width is equals to sourceWidth, return sourceHeight
    if (desWidth == getSourceWidth()) return getSourceHeight()
    // Scales the height by the width ratio and truncates: a 1080x1920 source at width 100 gives
    // 100/1080*1920 = 177.8, returned as 177.
    return ((desWidth.toFloat() / getSourceWidth()) * getSourceHeight()).toInt()
}
