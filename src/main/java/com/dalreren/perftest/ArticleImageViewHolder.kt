/*
 * Binds an article image row from either an AttachmentItem or an ImageItemContent, fills the image
 * and link-symbol views, optionally passes the attachment to a QuoteSelectionHelper, then calls
 * the base bind.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class ArticleImageViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
    private val callback: Invoker<PostDetail, Unit>?
) : BaseBindingViewHolder<ArticleItemImageBinding>(
    parent, LAYOUT_ID, handler
) {
    /**
     * Created only when both handler.author and callback are non-null; otherwise it is null and
     * bind skips binding the attachment.
     */
    private val presenter: QuoteSelectionHelper? = handler.author?.let { author -> callback?.let { QuoteSelectionHelper(handler, author, it) } }

    override fun bind(bean: ArticleItemBase) {
        dataBinding?.also { binding ->
            (bean.getItem() as? AttachmentItem)?.also {
                // Each image action shifts the container sideways by the image view's start
                // padding, in pixels.
                binding.articleImage.setActionListener { view ->
                    binding.container.translationX = view.paddingStart.toFloat()
                }
                binding.liSymbolView.setLiInfos(it.liInfos)
                // The last flag is true when liInfos is null or empty.
                binding.articleImage.setImage(bean.getAttachmentInfo()?.copy(), it.isSelected, it.liInfos.isNullOrEmpty())
            }
            // A moment's picture (the image row of ArticleItemFactory) shows the same way, unselected.
            (bean.getItem() as? ImageItemContent)?.also {
                binding.liSymbolView.setLiInfos(it.linkInfoList)
                binding.articleImage.setImage(bean.getAttachmentInfo()?.copy(), false, it.linkInfoList.isNullOrEmpty())
            }
            presenter?.also { present ->
                bean.getAttachmentInfo()?.also {
                    present.bindImageAttachment(binding.articleImage, it)
                }
            }
        }
        // Runs after the binding above, and also when dataBinding is null.
        super.bind(bean)
    }

    companion object {
        val LAYOUT_ID: Int = R.layout.article_item_image
    }
}
