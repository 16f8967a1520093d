package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Holds the data binding of one sticker-grid cell. */
class StickerViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
