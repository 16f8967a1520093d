package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the search results: binds the row's data (and the list's handler) to the row's layout,
 * then the extra variables that its kind of row sets.
 */
class SearchResultViewHolder<T, M : SearchResultModel<T>>(val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: M, handler: ThreadsViewModel?) {
        binding.setVariable(CircleBR.data, model.data)
        binding.setVariable(CircleBR.handler, handler)
        when (model) {
            is SearchResultModel.CircleModel -> binding.setVariable(CircleBR.circleInfo, model.data)
            is SearchResultModel.UserModel -> binding.setVariable(CircleBR.userInfo, model.data)
            else -> Unit
        }
        model.bind(binding)
        binding.executePendingBindings()
    }
}

/** Rows are the same when their models say so (same article, circle or user id). */
class SearchResultDiffCallback<T> : DiffUtil.ItemCallback<SearchResultModel<T>>() {
    override fun areItemsTheSame(oldItem: SearchResultModel<T>, newItem: SearchResultModel<T>): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: SearchResultModel<T>, newItem: SearchResultModel<T>): Boolean =
        oldItem.areContentsTheSame(newItem)
}
