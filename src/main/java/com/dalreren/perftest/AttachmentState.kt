/*
 * Declares nine composer actions for implementers to supply; two of them receive the
 * AttachmentUiModel they act on.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

interface AttachmentState {
    fun insertLink()
    fun insertUser()
    fun insertImage()
    fun removeImage()
    fun reUploadImage(attachmentUiModel: AttachmentUiModel)
    fun viewCommentImage(attachmentUiModel: AttachmentUiModel)
    fun switchSticker()
    fun removeQuote()
    fun sendContent()
}
