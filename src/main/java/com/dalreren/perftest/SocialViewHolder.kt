package com.dalreren.perftest

import android.view.ViewGroup

import com.oplus.community.social.viewmodel.SocialViewModel

/**
 * ViewHolder of the messages tab's header row (layout_item_header)
 */
class SocialViewHolder(parent: ViewGroup, viewType: Int, viewModel: SocialViewModel) :
    BindingViewHolder4<LayoutItemHeaderBinding>(parent, viewType, viewModel)
