/*
 * Turns dialog answers into upload callbacks: confirm reports uploadType as progress, and cancel
 * reports it as an error code. Nothing happens while callback is null.
 */
package com.ixlalor.community.library.feedback.helper

class UploadConfirmDialogCallback : UploadLogHelper.DialogCallback {

    var uploadType: Int = 0

    var callback: UploadLogHelper.UploadCallback? = null

    override fun onConfirm() {
        callback?.onUploadProgress(uploadType)
    }

    override fun onCancel() {
        callback?.onUploadError(uploadType)
    }
}
