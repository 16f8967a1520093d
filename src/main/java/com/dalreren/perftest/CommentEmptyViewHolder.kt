package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

/** The divider row of the comment detail list, with nothing to fill. */
class CommentEmptyViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<LayoutCommentDetailDividerBinding>(parent, viewType, handler) {

    companion object {
        /** The layout id doubles as the view type. */
        val viewType: Int = R.layout.layout_comment_detail_divider
    }
}
