/*
 * Sets an item's data and handler as binding variables, then forces the binding to apply them at
 * once rather than on the next frame.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/**
 * 数据绑定的方式
 */
class BindingViewHolder9(private val binding: ItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(uiModel: ItemUiModel, handler: ItemHandler) {
        binding.setVariable(BindingIds2.data, uiModel.data)
        binding.setVariable(BindingIds2.handler, handler)
        binding.executePendingBindings()
    }
}
