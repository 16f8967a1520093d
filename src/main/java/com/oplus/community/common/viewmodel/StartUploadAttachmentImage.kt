/*
 * Stores an ImageResult on the attachment model, clears showUpload and showRefresh, and sets
 * uploadSuccess.
 */
package com.oplus.community.common.viewmodel

import android.os.Parcelable
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.common.net.entity.ImageResult

/**
 * Start upload attachment image.
 */
fun startUploadAttachmentImage(
    model: AttachmentUiModel,
    tempResult: Parcelable
) {
    // The cast throws ClassCastException unless tempResult is an ImageResult.
    model.imageResult = tempResult as ImageResult
    model.showUpload.set(false)
    model.showRefresh.set(false)
    model.uploadSuccess.set(true)
}
