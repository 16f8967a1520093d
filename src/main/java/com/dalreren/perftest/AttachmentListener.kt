/*
 * Declares two callbacks, each handed an AttachmentUiModel; the first also takes an isUploadAgain
 * flag.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

interface AttachmentListener {
    fun onAttachmentAdded(isUploadAgain: Boolean, attachment: AttachmentUiModel)

    // 查看评论图片
    fun onViewCommentImage(attachmentUiModel: AttachmentUiModel)
}
