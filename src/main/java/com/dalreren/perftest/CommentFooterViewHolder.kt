package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.circle.R

/**
 * The foot of the comment on show (its binding, from the layout's data-binding lookup, fills it):
 * its time, told by the handler's time formats, its model and marks; a tap replies to it.
 */
class CommentFooterViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<ViewDataBinding>(parent, viewType, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.setVariable(BR4.relativeTimeFormatter, handler.getCurrentTimeFormats())
    }

    companion object {
        /** The layout id doubles as the view type. */
        val viewType: Int = R.layout.layout_comment_detail_footer
    }
}
