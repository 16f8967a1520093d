/*
 * Adapts optional lambdas to DeleteAttachmentHandler, so editor rows can report clicks, deletions
 * and registrations without knowing who handles them. Each override passes its arguments to the
 * matching lambda and does nothing when that lambda is null. Content received by a rich editor is
 * turned into AttachmentUiModel values and handed to addImageToThreadMultiImageItem.
 */
package com.oplus.community.publisher.ui.entry.callback

import android.view.View
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.DeleteAttachmentHandler
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.toUiModel
import com.oplus.community.publisher.ui.adapter.ImagePickerAdapter
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * @param addImageToThreadMultiImageItem 添加 item 回调
 * @param clickImageItemCallback 点击多图item回调
 * @param deleteImageCallback 从列表中移除图片的回调
 */
internal class MomentItemActionCallbackImpl(
    private val getInsertMediaHelper: (() -> InsertMediaHelper?)?,
    private val addImageToThreadMultiImageItem: ((AttachmentUiModel) -> Unit)?,
    private val clickImageItemCallback: ((isAddItem: Boolean, position: Int, imageItems: List<AttachmentInfoDTO>?) -> Unit)?,
    private val registerAdapterCallback: ((ImagePickerAdapter?) -> Unit)?,
    private val registerAddImageCallback: ((View) -> Unit)?,
    private val hasDeleteAttachmentFlag: (() -> Boolean)?,
    private val deleteVideoCallback: ((Boolean) -> Unit)?,
    private val deleteImageCallback: ((AttachmentUiModel?) -> Unit)?
) : DeleteAttachmentHandler {
    /**
     * Arguments are passed on unchanged; with no clickImageItemCallback the click is ignored.
     */
    override fun handleClickImageItemCallback(
        isAddItem: Boolean, position: Int, images: List<AttachmentInfoDTO>?
    ) {
        clickImageItemCallback?.invoke(isAddItem, position, images)
    }

    override fun handleDeleteImageCallback(attachmentUiModel: AttachmentUiModel?) {
        deleteImageCallback?.invoke(attachmentUiModel)
    }

    override fun handleDeleteVideoCallback(isVideo: Boolean) {
        deleteVideoCallback?.invoke(isVideo)
    }

    /**
     * The helper is fetched each time this runs rather than stored. A missing getter or a null
     * helper skips registration. Each received result goes through toUiModel before reaching
     * addImageToThreadMultiImageItem.
     */
    override fun handleReceiveContentListener(
        editText: ArticleRichEditText,
        item: BaseArticleItem?
    ) {
        getInsertMediaHelper?.invoke()?.setOnReceiveContentListener(
            editText
        ) { result ->
            addImageToThreadMultiImageItem?.invoke(result.toUiModel())
        }
    }

    /**
     * With no lambda supplied, this answers false.
     */
    override fun hasDeleteAttachmentFlag(): Boolean = hasDeleteAttachmentFlag?.invoke() ?: false


    /**
     * Both register methods only forward the view or adapter; a null lambda drops it.
     */
    override fun registerAddImageBtn(view: View) {
        registerAddImageCallback?.invoke(view)
    }

    override fun registerImagePickerAdapter(adapter: ImagePickerAdapter?) {
        registerAdapterCallback?.invoke(adapter)
    }

}
