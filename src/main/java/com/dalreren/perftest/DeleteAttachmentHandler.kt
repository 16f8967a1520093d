/*
 * Declares the hooks an implementation provides for attachment deletion around an
 * ArticleRichEditText. These cover reporting a delete flag, handling received content, reacting to
 * image and video deletion and image item clicks, and registering the add-image button and the
 * image picker adapter.
 */
package com.dalreren.perftest

import android.view.View

import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.publisher.ui.adapter.ImagePickerAdapter
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * 删除附件处理接口
 */
interface DeleteAttachmentHandler {
    /**
     * 判断是否携带删除附件标记位
     */
    fun hasDeleteAttachmentFlag(): Boolean
    fun handleReceiveContentListener(editText: ArticleRichEditText, item: BaseArticleItem?)
    fun handleDeleteImageCallback(attachmentUiModel: AttachmentUiModel?)
    fun handleDeleteVideoCallback(isVideo: Boolean)
    fun handleClickImageItemCallback(isAddItem: Boolean, position: Int, images: List<AttachmentInfoDTO>?)
    fun registerAddImageBtn(view: View)
    fun registerImagePickerAdapter(imagePickerAdapter: ImagePickerAdapter?)
}
