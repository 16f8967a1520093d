/*
 * View holder for the poll option footer, binding the fixed layoutRes layout with the given
 * handler.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class PollOptionFooterViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<BaseSingleViewBinding>(
    parent,
    layoutRes,
    handler
) {
    companion object {
        val layoutRes = R.layout.poll_option_footer
    }
}
