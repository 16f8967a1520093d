/*
 * Holds no data and binds nothing of its own; it only inflates poll_header_space_layout through
 * BaseBindingViewHolder.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class PollHeaderSpaceViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel
) : BaseBindingViewHolder<PollHeaderSpaceBinding>(
    parent, LAYOUT_ID, handler
) {
    companion object {
        val LAYOUT_ID: Int = R.layout.poll_header_space_layout
    }
}
