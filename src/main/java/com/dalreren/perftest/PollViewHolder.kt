package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import com.garberex.appcompat.poplist.b
import com.oplus.community.model.entity.toInfoDto
import com.oplus.community.publisher.R

/**
 * A poll option row of the editor: the option's text (through [PostEditorBinder]), its picture
 * with the upload's progress or retry button, the picture and delete buttons. A long press shows
 * the remove menu, which the poll screen closes ([dismissMenu]) before it removes the option.
 */
class PollViewHolder(
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?,
    private val softInputFocusHandler: SoftInputFocusHandler?,
) : ArticleItemViewHolder<AdapterItemArticlePollOptionBinding>(parent, R.layout.adapter_item_article_poll_option, callbackManager) {

    private var menu: b? = null

    override fun bind(bean: BaseArticleItem) {
        super.bind(bean)
        val binding = dataBinding ?: return
        val option = bean.draftItem as? ReplyDraftItem ?: return
        val editText = binding.editText
        editText.hint = option.hints ?: PollPopupHelper.getPollOptionHint(option.index)
        editText.setMaxLength(PostEditorBinder.getContentMaxLength(isPollOption = true))
        PostEditorBinder.bindRichTextItem(
            absoluteAdapterPosition,
            bean,
            editText,
            callbackManager,
            updateFocus = { updateFocus() },
            showSoftInput = { show -> softInputFocusHandler?.handleShowSoftInput(editText, show) },
        )
        editText.notEnterKey = true

        val pollCallback = callbackManager?.pollActionCallback
        val attachment = option.attachment
        binding.imageItem.root.visibility = if (attachment == null) View.GONE else View.VISIBLE
        if (attachment != null) {
            binding.imageItem.imageItem.setImage(attachment.toInfoDto(), false, true)
            binding.imageItem.iconPrimary.visibility = if (attachment.canRetryUpload) View.VISIBLE else View.GONE
            binding.imageItem.progressIndicator.visibility = if (attachment.isUploading) View.VISIBLE else View.GONE
            binding.imageItem.progressIndicator.progress = attachment.uploadPercent
        }
        binding.imageItem.iconPrimary.setOnClickListener {
            callbackManager?.richTextEditorHandler?.handleUploadAttachment(true, bean)
        }
        binding.imageItem.root.setOnLongClickListener { view ->
            pollCallback?.handleRemovePollOptionImage(view, bean)
            true
        }
        binding.ivImage.setOnClickListener { pollCallback?.handleInsertImageToPollOption(bean) }
        binding.ivDelete.visibility = if (pollCallback?.hasDisplayPollOptionDeleteBtn() == true) View.VISIBLE else View.GONE
        binding.ivDelete.setOnClickListener { view ->
            pollCallback?.handleRemovePollOptionItem(true, view, bean, this)
        }
        binding.rootLayout.setOnLongClickListener { view ->
            if (pollCallback?.hasDisplayPollOptionDeleteBtn() == true) {
                menu = PollPopupHelper.showRemoveMenu(view) {
                    pollCallback.handleRemovePollOptionItem(false, view, bean, this)
                }
            }
            true
        }
    }

    /** Closes the remove menu, when it is shown. */
    fun dismissMenu() {
        menu?.dismiss()
        menu = null
    }

    override fun updateFocus() {
        val editText = dataBinding?.editText ?: return
        val focusInfo = softInputFocusHandler?.focusInfo ?: return
        if (focusInfo.index != absoluteAdapterPosition) {
            if (editText.hasFocus()) {
                editText.clearFocus()
            }
            return
        }
        val length = editText.text?.length ?: 0
        if (!editText.hasFocus()) {
            editText.requestFocus()
        }
        editText.setSelection(focusInfo.start.coerceIn(0, length), focusInfo.end.coerceIn(0, length))
    }

    override fun showSoftInput(force: Boolean) {
        val editText = dataBinding?.editText ?: return
        if (force || softInputFocusHandler?.focusInfo?.index == absoluteAdapterPosition) {
            softInputFocusHandler?.handleShowSoftInput(editText, true)
        }
    }
}
