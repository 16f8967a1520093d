package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

import com.oplus.community.common.ui.R

/**
 * ViewHolder for the tab divider item of the explore list.
 */
class TabDividerViewHolder(parent: ViewGroup, handler: ThreadsViewModel) : BaseViewHolder3<ViewDataBinding>(parent, R.layout.layout_explore_item_tab_divider, handler)
