/*
 * Forwards three attachment-upload events from LiveDataBus to two optional callbacks supplied by
 * the caller. observeUploadEvents subscribes to the progress, success and failure channels, each
 * bound to the given lifecycle. Each value is type-checked before it is passed on, so values of
 * any other type are dropped silently. Success and failure share the result callback and are told
 * apart by its Boolean flag.
 */
package com.dalreren.perftest

import androidx.lifecycle.LifecycleOwner
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.AttachmentUiModel

class AttachmentUploadObserver(
    private val updateProgressForAttachment: Function1<AttachmentUiModel, Unit>? ,
    private val uploadResultStateForAttachment: Function2<Boolean, AttachmentUiModel?, Unit>? ,
) {

    fun observeUploadEvents(lifecycleOwner: LifecycleOwner) {
        LiveDataBus.getLiveEvent("event_upload_attachment_progress")
            .observe(lifecycleOwner) { value ->
                dispatchProgress(value)
            }
        LiveDataBus.getLiveEvent("event_upload_attachment_success")
            .observe(lifecycleOwner) { value ->
                dispatchSuccess(value)
            }
        LiveDataBus.getLiveEvent("event_upload_attachment_fail")
            .observe(lifecycleOwner) { value ->
                dispatchFailure(value)
            }
    }

    private fun dispatchProgress(value: Any?) {
        if (value is AttachmentUiModel) {
            updateProgressForAttachment?.invoke(value)
        }
    }

    private fun dispatchSuccess(value: Any?) {
        if (value is AttachmentUiModel) {
            uploadResultStateForAttachment?.invoke(true, value)
        }
    }

    private fun dispatchFailure(value: Any?) {
        // A failure payload must be a Pair of message and model. Either part can fail its cast and
        // become null, and the callback still fires with false and a possibly null model.
        if (value is Pair<*, *>) {
            val msg = value.first as? String
            val attachmentUiModel = value.second as? AttachmentUiModel
            msg?.let {
                AccountManager2.appRuntime().realApplication.showToast(msg)
            }
            uploadResultStateForAttachment?.invoke(false, attachmentUiModel)
        }
    }
}
