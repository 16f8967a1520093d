package com.dalreren.perftest

import com.oplus.community.common.ui.adapter.viewholder.BaseViewHolder

/**
 * Keeps the binding so adapters reach views directly; its root is passed to BaseViewHolder.
 */
class BindingViewHolder(
    val binding: BlackListItemBinding
) : BaseViewHolder(binding.root)
