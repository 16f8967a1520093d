package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

/** The head of the comment detail list. */
class CommentHeaderViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<LayoutCommentDetailHeaderBinding>(parent, viewType, handler) {

    companion object {
        /** The layout id doubles as the view type. */
        val viewType: Int = R.layout.layout_comment_detail_header
    }
}
