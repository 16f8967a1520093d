/*
 * A RecyclerView holder that keeps the item's data binding, whose root view becomes the item view.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder2(val binding: ItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
}
