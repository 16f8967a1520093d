package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R

/**
 * A joined circle's cell of the joined-circles row: its avatar, name and member count; a tap opens
 * the circle's page through the [handler].
 */
class CircleViewHolder(
    parent: ViewGroup,
    handler: CirclePlazaNavigator
) : BindingViewHolder7<CircleInfoBinding4>(parent, R.layout.layout_my_circle_following_circle_layout, handler)
