package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of [HomeItemListAdapter]: [layoutRes] is the row's layout (the item's getLayoutRes, used as
 * its view type), inflated through data binding; [bind] hands the item to the row's binding as its viewModel.
 */
class HomeItemViewHolder private constructor(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, layoutRes: Int) : this(
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutRes, parent, false)
    )

    fun bind(item: ResolvedItem) {
        // A request row (CircleRequestItemBinding) takes its entry as the viewModel variable.
        binding.setVariable(BR4.viewModel, item)
        binding.executePendingBindings()
    }
}
