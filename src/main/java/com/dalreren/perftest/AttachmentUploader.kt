/*
 * Forwards upload, cancel and settings calls to one presenter fetched from AccountManager2 when
 * the object is built.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

class AttachmentUploader {
    private val presenter = AccountManager2.getInstance().getGlobalPresenter()

    // 取消上传
    fun cancelUpload() {
        presenter.cancelUploadAttachment()
    }

    // 获取全局设置
    fun getSettings() = presenter.getGlobalSettings()

    // 上传文件
    fun uploadAttachment(
        attachment: AttachmentUiModel,
        preUploadAttachment: ZeroArgFunction<Unit>? = null
    ) {
        // The hook runs even when the attachment cannot start uploading.
        preUploadAttachment?.invoke()
        if (!attachment.canStartUpload) return
        presenter.uploadAttachment(attachment)
    }
}
