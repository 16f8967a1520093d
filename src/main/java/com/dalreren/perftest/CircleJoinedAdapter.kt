/*
 * Shows a joined circle item by inflating the circle_joined_all_list_item layout and passing the
 * item handler to the base holder.
 */
package com.dalreren.perftest

import android.view.ViewGroup

import com.oplus.community.circle.R

class CircleJoinedAdapter(
    parent: ViewGroup,
    handler: CircleItemHandler
) : BaseLayoutViewHolder<CircleJoinedItem>(
    parent,
    R.layout.circle_joined_all_list_item,
    handler
)
