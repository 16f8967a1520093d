package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

/**
 * The viewHolder which display image of a comment detail.
 */
class CommentDetailImageViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseViewHolder<SquareNineLayoutBinding>(parent, layoutId, handler) {

    /**
     * Held in the companion so the superclass constructor can be passed it at construction.
     */
    companion object {
        val layoutId = R.layout.layout_comment_detail_item_image
    }
}
