/*
 * Opens the add-link sheet and inserts the chosen link into the post being edited. It reaches the
 * host's view model, adapter, dialog helper and fragment manager through commonPostCallback.
 * setCommonPostCallback must be called first; while it holds null, showAddLinkDialog and
 * insertLink return without doing anything. Insertion is refused, and a toast is shown, when the
 * adapter reports that the attachment limit is exceeded.
 */
package com.dalreren.perftest

import com.oplus.community.common.ui.action.addLink.BaseAddLinkFragment
import com.oplus.community.common.utils.showToast
import com.oplus.community.publisher.ui.utils.PublisherItemsInsertUtils
import com.oplus.community.resources.R

class PublishLinkHelper {

    private var commonPostCallback: CommonPostCallback? = null

    /**
     * Nothing is shown when the callback has no available activity.
     */
    private fun showExceededToast(commonPostCallback: CommonPostCallback) {
        commonPostCallback.availableActivity?.let {
            it.showToast(R.string.nova_community_text_exceeded_toast)
        }
    }

    private fun isNotExceeded(): Boolean {
        // This is true only when isThreadLocal returns true; a null callback or view model counts
        // as not exceeded.
        val isExceed = this.commonPostCallback?.currentViewModel?.isThreadLocal() == true
        return !isExceed
    }

    private fun hasUploadingAttachments(): Boolean {
        val callback = this.commonPostCallback ?: return false
        val uploadingAttachmentsNotEmpty = callback.currentViewModel.publishItems.hasUploadingItems()
        // This is true only when items are still uploading and isThreadLocal is false. With no
        // callback set, it is false.
        return uploadingAttachmentsNotEmpty && !callback.currentViewModel.isThreadLocal()
    }

    fun showAddLinkDialog(addLinkCallback: (AddLinkDialog?, String?) -> Boolean) {
        val callback = this.commonPostCallback ?: return
        val fragment =
            BaseAddLinkFragment.create(
                hasUploadingAttachments(),
                isNotExceeded()
            )
        fragment.let {
            // The done callback is set before show so the sheet has it from the start.
            it.doneCallback = addLinkCallback
            callback.currentBottomSheetDialogHelper.show(
                callback.currentChildFragmentManager,
                it,
            )
        }
    }

    fun insertLink(
        binding: PostBinding,
        link: AddLinkDialog?,
        modifyEditTextFocusInfoForNoFocusCallback: ((PostBinding) -> Unit)?
    ) {
        val callback = this.commonPostCallback ?: return
        val articleViewModel = callback.currentViewModel
        // A null link, for example one the dialog returns without a choice, inserts nothing.
        if (link == null) return
        // 还需判断是否达到文章的附件类型限制
        val currentThreadAdapter = callback.currentThreadAdapter
        // exceedsLimit calls the lambda to show the toast. A null adapter counts as not exceeded,
        // so insertion goes ahead.
        val isExceeded =
            currentThreadAdapter?.exceedsLimit(
                articleViewModel.hasLocalDraftFlag(),
                articleViewModel.isThreadLocked(),
                articleViewModel.isThreadLocal(),
                link
            ) { this.showExceededToast(callback) } == true
        if (isExceeded) return
        // This runs before getCurrentEditTextForFocus is read for the insertion, so the focus info
        // is set by then.
        modifyEditTextFocusInfoForNoFocusCallback?.invoke(binding)
        // add link
        PublisherItemsInsertUtils.insertLink(
            articleViewModel.publishItems,
            link,
            callback.getCurrentEditTextForFocus(binding),
            articleViewModel.deleteTaskManager
        )
    }

    /**
     * Passing null turns later dialog and insert calls into no-ops.
     */
    fun setCommonPostCallback(commonPostCallback: CommonPostCallback?) {
        this.commonPostCallback = commonPostCallback
    }
}
