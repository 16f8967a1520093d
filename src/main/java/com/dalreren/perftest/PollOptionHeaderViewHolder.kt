/*
 * Creates a view holder for the poll option header layout, passing the parent, the companion's
 * layout id and the AiAssistViewModel handler to BaseBindingViewHolder.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class PollOptionHeaderViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel
) :
    BaseBindingViewHolder<PollOptionHeaderBinding>(
        parent,
        layoutRes,
        handler
    ) {
    companion object {
        val layoutRes = R.layout.poll_option_header
    }
}
