/*
 * View holder for an article image. It sets the image and its li infos only when the bean's
 * article bean is an ArticleImageBean, then lets an optional ImageAttachmentHelper bind the
 * attachment, and runs the base bind last.
 */
package com.oplus.community.circle.ui.adapter.viewholder

import android.view.ViewGroup
import com.oplus.community.circle.R
import binding.ArticleImageBinding
import quotable.Quotable
import article.ArticleImageBean
import feed.FeedItemBean
import event.CircleEventHandler
import quote.ImageAttachmentHelper

class ArticleImageViewHolder(
    parent: ViewGroup,
    handler: CircleEventHandler,
    private val clickCallback: ((quotable: Quotable) -> Unit)?
) : CircleViewHolder<ArticleImageBinding>(
    parent,
    layoutRes,
    handler
) {
    /**
     * Built once, and only when the handler has an author and a click callback was given;
     * otherwise this holder never binds through a helper.
     */
    private val imageHelper = handler.author?.let { author ->
        if (clickCallback != null) ImageAttachmentHelper(handler, author, clickCallback) else null
    }

    override fun bindItem(bean: FeedItemBean) {
        dataBinding?.let { dataBinding ->
            (bean.articleBean() as? ArticleImageBean)?.let {
                // The overlay is moved by the image's start padding each time the image reports a
                // layout.
                dataBinding.imageItem.setOnLayoutCallback { rect ->
                    dataBinding.imageOverlay.translationX = rect.paddingStart.toFloat()
                }
                dataBinding.liSymbolView.setLiInfos(it.liInfos())
                dataBinding.imageItem.setImage(bean.attachment(), it.isCover(), it.liInfos().isNullOrEmpty())
            }

            imageHelper?.let { helper ->
                bean.attachment()?.let { attachment ->
                    helper.bindImage(dataBinding.imageItem, attachment)
                }
            }
        }
        super.bindItem(bean)
    }

    companion object {
        val layoutRes get() = R.layout.article_item_image
    }
}
