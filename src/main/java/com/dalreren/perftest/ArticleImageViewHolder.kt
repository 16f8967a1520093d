package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class ArticleImageViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
    private val callback: Invoker<PostDetail, Unit>?
) : BaseBindingViewHolder<ArticleImageBinding>(
    parent, LAYOUT_ID, handler
) {
    /**
     * Null unless both an author and a callback exist. Only then are image attachments bound for
     * quote selection.
     */
    private val presenter: QuoteSelectionHelper? = handler.author?.let { author -> callback?.let { QuoteSelectionHelper(handler, author, it) } }

    override fun bind(bean: ArticleItemBase) {
        getDataBinding()?.also { binding ->
            (bean.item as? AttachmentItem)?.also {
                // Whenever the image reports an action, the container is shifted by the image
                // view's start padding.
                binding.articleImage.setActionListener { view ->
                    binding.container.translationX = view.paddingStart.toFloat()
                }
                binding.liSymbolView.liInfos = it.infos
                binding.articleImage.setImage(bean.attachmentInfo?.copy(), it.isSelected, it.infos.isNullOrEmpty())
            }
            presenter?.also { present ->
                bean.attachmentInfo?.also {
                    present.bindImageAttachment(binding.articleImage, it)
                }
            }
        }
        // The base bind runs after the attachment-specific setup, and it runs even when the item
        // is not an AttachmentItem.
        super.bind(bean)
    }

    companion object {
        val LAYOUT_ID: Int = R.layout.article_item_image
    }
}
