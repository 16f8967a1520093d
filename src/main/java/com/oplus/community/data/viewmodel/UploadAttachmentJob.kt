/*
 * Throttles upload progress so that only notable steps reach the UI.
 */
package com.oplus.community.data.viewmodel

import com.dalreren.perftest.DispatcherProvider
import com.oplus.community.model.entity.AttachmentUiModel
import kotlinx.coroutines.withContext

/**
 * Provides upload attachment job.
 *
 */
internal suspend fun uploadAttachmentJob(attachmentUiModel: AttachmentUiModel, progress: Double) {
    // Passes when progress moved at least 20 points since the last stored value, e.g. 0.3 to 0.6
    // is 30 and passes, while 0.3 to 0.45 is 15 and is skipped. A value of 0.0 or 1.0 passes every
    // time.
    if ((progress - attachmentUiModel.uploadProgressForAttachment) * 100 >= 20 || progress == 1.0 || progress == 0.0) {
        // Updates the model on the main dispatcher.
        withContext(DispatcherProvider.main()) {
            uploadAttachmentProgress(attachmentUiModel, progress)
        }
    }
}
