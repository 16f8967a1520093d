/*
 * Stores a VideoResult on the attachment model, clears showUpload and showRefresh, and sets
 * uploadSuccess.
 */
package com.oplus.community.common.viewmodel

import android.os.Parcelable
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.common.net.entity.VideoResult

/**
 * Start upload attachment video.
 */
fun startUploadAttachmentVideo(
    model: AttachmentUiModel,
    tempResult: Parcelable
) {
    // The cast throws ClassCastException unless tempResult is a VideoResult.
    model.videoResult = tempResult as VideoResult
    model.showUpload.set(false)
    model.showRefresh.set(false)
    model.uploadSuccess.set(true)
}
