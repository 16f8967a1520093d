/*
 * Stores the new progress on the attachment model and broadcasts that same model on the event bus.
 */
package com.oplus.community.data.viewmodel

import com.oplus.community.bus.LiveDataBus
import com.oplus.community.model.entity.AttachmentUiModel

/**
 * Provides upload attachment progress.
 *
 */
internal fun uploadAttachmentProgress(attachmentUiModel: AttachmentUiModel, progress: Double) {
    // Once the upload is marked completed, later progress values are dropped and nothing is
    // posted.
    if (!attachmentUiModel.isUploadCompleted) {
        attachmentUiModel.uploadProgressForAttachment = progress
        LiveDataBus.getLiveEvent("event_upload_attachment_progress")
            .post(attachmentUiModel)
    }
}
