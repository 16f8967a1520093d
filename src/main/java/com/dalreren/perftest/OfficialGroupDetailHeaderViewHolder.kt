/*
 * An OfficialGroupViewHolder bound to one fixed header layout, with binding and the handler left
 * to the base class.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.profile.R

class OfficialGroupDetailHeaderViewHolder(
    parent: ViewGroup,
    handler: OfficialGroupCallback
) : OfficialGroupViewHolder<ViewDataBinding>(
    parent = parent,
    layoutResId = R.layout.official_group_detail_header,
    handler = handler
)
