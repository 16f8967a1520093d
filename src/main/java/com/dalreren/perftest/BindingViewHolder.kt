package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the binding so adapters reach views directly; its root is the holder's item view.
 */
class BindingViewHolder(
    val binding: BlackListItemBinding2
) : RecyclerView.ViewHolder(binding.root)
