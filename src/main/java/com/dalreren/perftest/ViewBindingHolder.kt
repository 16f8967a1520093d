/*
 * RecyclerView holder whose item view is the given binding's root.
 */
package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class ViewBindingHolder(
    binding: ViewDataBinding,
) : RecyclerView.ViewHolder(binding.root)
