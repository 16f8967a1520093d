package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.profile.R

/** A row of the official group list: one group, with the button that opens its detail. */
class OfficialGroupItemViewHolder(
    parent: ViewGroup,
    handler: OfficialGroupCallback
) : OfficialGroupViewHolder<ViewDataBinding>(
    parent = parent,
    layoutResId = R.layout.official_group_detail_item,
    handler = handler
)
