/*
 * Fills a data-binding list row: sets the item's data and the handler, lets the item add its own
 * bindings, then applies them all at once.
 */
package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder13<D, T : SearchResultModel<D>>(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T, handler: ThreadsViewModel?) {
        binding.setVariable(CircleBR.data, item.data)
        binding.setVariable(CircleBR.handler, handler)
        item.bind(binding)
        // Applies pending bindings now, so the row shows the new item before it is drawn.
        binding.executePendingBindings()
    }
}
