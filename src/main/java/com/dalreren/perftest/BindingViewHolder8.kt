package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 为databinding优化的ViewHolder
 */
open class BindingViewHolder8(
    binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root)
