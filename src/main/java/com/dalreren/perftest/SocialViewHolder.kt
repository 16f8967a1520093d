package com.dalreren.perftest

import android.view.ViewGroup

import com.oplus.community.social.viewmodel.SocialViewModel

/**
 * ViewHolder for SocialBinding
 */
class SocialViewHolder(parent: ViewGroup, viewType: Int, viewModel: SocialViewModel) :
    BindingViewHolder4<SocialBinding>(parent, viewType, viewModel)
