package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.circle.R

/** The foot of the comment detail list (its binding, from the layout's data-binding lookup, fills it). */
class CommentFooterViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<ViewDataBinding>(parent, viewType, handler) {

    companion object {
        /** The layout id doubles as the view type. */
        val viewType: Int = R.layout.layout_comment_detail_footer
    }
}
