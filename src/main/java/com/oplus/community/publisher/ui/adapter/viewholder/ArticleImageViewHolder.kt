/*
 * Shows one image block in the publisher, with an info overlay, a tap that opens a full preview
 * and a long press that offers deletion. The soft-input and focus hooks are empty because the
 * block has no text to edit.
 */
package com.oplus.community.publisher.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import article.ArticleImageBean
import com.oplus.community.common.ui.utils.AttachmentPreviewHelper
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.entry.callback.PublisherCallbackManager
import databinding.ArticleImageBinding
import items.PublisherBeanUtils
import items.PublisherItemBean

class ArticleImageViewHolder(
    private val threadType: Int,
    parent: ViewGroup,
    callbackManager: PublisherCallbackManager?,
) : BaseBindingViewHolder<ArticleImageBinding>(parent, R.layout.adapter_item_article_image, callbackManager) {

    companion object {}

    /**
     * Opens a one-item preview of the attachment, or passes null when there is none. Thread type 1
     * is tagged as an article publish and any other value as a poll publish.
     */
    private fun openAttachmentPreview(binding: ArticleImageBinding, bean: PublisherItemBean, view: View) {
        val context = binding.root.context
        val StoryDto = bean.attachment
        AttachmentPreviewHelper.openPreview(
            context,
            null,
            StoryDto?.let {
                listOf(it)
            },
            null,
            if (threadType == 1) "Publish_ArticlePublish" else "Publish_PollPublish",
            position,
            0,
        )
    }

    private fun showDeleteDialogOnLongClick(binding: ArticleImageBinding, bean: PublisherItemBean, view: View): Boolean {
        callbackManager?.deleteDialogCallback?.showDeleteDialog(binding.tvAnchor, bean)
        // Returning true consumes the long press once the dialog is shown.
        return true
    }

    override fun onBindingView(bean: PublisherItemBean) {
        dataBinding?.let { binding ->
            val articleItemBean = bean.data
            if (articleItemBean is ArticleImageBean) {
                binding.imageItem.setOnPaddingChangeListener {
                    // Keeps the overlay aligned with the image, so a start padding of 24px shifts
                    // it 24px along x.
                    binding.overlayView.translationX = it.paddingStart.toFloat()
                }
                binding.liInfoView.setLiInfos(articleItemBean.liInfos)
                binding.imageItem.bindAttachment(bean.attachment, PublisherBeanUtils.isLocalAttachment(bean), articleItemBean.liInfos.isNullOrEmpty())
            }
            // Click handlers are set for every bean, even when the data is not an
            // ArticleImageBean.
            binding.imageContainer.setOnClickListener { view ->
                openAttachmentPreview(binding, bean, view)
            }
            binding.imageContainer.setOnLongClickListener { view ->
                showDeleteDialogOnLongClick(binding, bean, view)
            }
        }
        super.onBindingView(bean)
    }

    override fun handleShowSoftInput(show: Boolean) {
    }

    override fun updateFocusContentEditText() {
    }

}
