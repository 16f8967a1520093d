package com.dalreren.perftest

import android.icu.text.NumberFormat
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.circle.R

/**
 * The poll's footer row (layout poll_footer_info_layout): the vote count, written with the adapter's
 * [numberFormat], and the time left, from the poll of the item ([PollItem]).
 */
class PollVoteCountViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
    private val numberFormat: NumberFormat,
) : BaseBindingViewHolder<ViewDataBinding>(parent, layoutId, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.apply {
            setVariable(BR4.sortViewModel, bean)
            setVariable(BR4.threadBean, handler)
            setVariable(BR4.numberFormat, numberFormat)
            setVariable(BR4.voteData, (bean.getItem() as? PollItem)?.pollState)
        }
    }

    companion object {
        val layoutId = R.layout.poll_footer_info_layout
    }
}
