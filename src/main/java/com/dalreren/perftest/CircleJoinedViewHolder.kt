/*
 * Passes the parent, the layout_circle_joined_item resource and the handler to BaseViewHolder3,
 * and declares nothing else.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R

class CircleJoinedViewHolder(
   parent : ViewGroup , handler : ThreadsViewModel
): BaseViewHolder3<LayoutCircleJoinedItemBinding>(parent , R.layout.layout_circle_joined_item , handler) {
}
