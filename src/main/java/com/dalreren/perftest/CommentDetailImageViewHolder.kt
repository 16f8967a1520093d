/*
 * Shows one image row of a comment detail, inflated from the companion layout id and given the
 * shared view model.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R
import com.oplus.community.common.utils.loadImage

/**
 * The viewHolder which display image of a comment detail.
 */
class CommentDetailImageViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<LayoutCommentDetailItemImageBinding>(parent, layoutId, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        // Runs after the base bind; a missing binding or image view skips loading, while a missing
        // attachment or URL passes null.
        dataBinding?.image?.loadImage(bean.getAttachmentInfo()?.getUrl())
    }

    companion object {
        val layoutId = R.layout.layout_comment_detail_item_image
    }
}
