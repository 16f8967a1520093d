package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R

class CircleJoinedViewHolder(
   parent : ViewGroup , handler : ThreadsViewModel3
): BaseViewHolder3<CircleJoinedItem3>(parent , R.layout.layout_circle_joined_item , handler) {
}
