package com.oplus.community.common.viewmodel

import com.oplus.community.model.entity.AttachmentUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Posts the progress on the main thread once it has grown by at least 20 points or is complete.
 */
private suspend fun invokeWithProgress(
    attachmentUiModel: AttachmentUiModel,
    d: Double
) {
    // Progress is a 0..1 fraction, so 0.25 after 0.05 gives 20 points. A stored NaN makes this
    // NaN, so only completion posts.
    val percent = 100 * (d - attachmentUiModel.uploadProgress.get())
    // Reaching 1.0 always posts, so the final state is shown even after a small step.
    if (percent >= 20 || d == 1.0) {
        withContext(Dispatchers.Main) {
            updateUploadProgress(attachmentUiModel, d)
        }
    }
}
