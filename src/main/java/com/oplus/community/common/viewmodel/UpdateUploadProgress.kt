package com.oplus.community.common.viewmodel

import com.oplus.community.model.entity.AttachmentUiModel

/**
 * Update upload progress; a progress of zero is stored as NaN.
 */
fun updateUploadProgress(
    attachmentUiModel: AttachmentUiModel,
    progress: Double
) {
    // NaN marks "no progress yet", and any comparison against it is false.
    attachmentUiModel.uploadProgress.set(if (progress == 0.0) Double.NaN else progress)
}
