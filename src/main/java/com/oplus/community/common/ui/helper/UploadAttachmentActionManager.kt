/*
 * Starts attachment uploads through the presenter from AccountManager2 and tracks them with the
 * attachment's uploading flag. A start first calls caller, then skips resumable or finished
 * attachments. Otherwise the flag is set before observing and cleared on the first emission.
 * release cancels the presenter's jobs.
 */
package com.oplus.community.common.ui.helper

import androidx.lifecycle.LifecycleOwner
import com.dalreren.perftest.AccountManager2
import com.oplus.community.model.entity.AttachmentUiModel
import settings.GlobalSettings

class UploadAttachmentActionManager {

    private val globalPresenter = AccountManager2.presenter()

    fun release() {
        globalPresenter.cancelJobs()
    }

    fun getUploadStatus(): GlobalSettings {
        return globalPresenter.getGlobalSettings()
    }

    fun uploadAttachment(
        lifecycleOwner: LifecycleOwner,
        attachment: AttachmentUiModel,
        caller: (() -> Unit)?,
    ) {
        caller?.invoke()
        // The skip needs both uploadSuccess and a non-null imageResult, so a success flag alone
        // still re-uploads.
        if (attachment.localAttachmentInfo.isResumableUpload
            || (attachment.uploadSuccess.get()
                    && attachment.imageResult != null)
            ) return

        globalPresenter.uploadAttachment(attachment)
            .also {
                attachment.uploading.set(true)
            }.observe(lifecycleOwner) {
                attachment.uploading.set(false)
            }
    }
}
