package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/**
 * One product card of the accessory grid (ModuleProductAdapter), holding its binding.
 */
class ModuleProductViewHolder(val binding: ProductViewBinding) : RecyclerView.ViewHolder(binding.root)
