package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel

/**
 * Paging adapter of member search results: plain members, no headers or dividers. Each member's
 * view type is its data-binding layout id, inflated in onCreateViewHolder.
 */
class SearchMembersAdapter<T : BaseMembersViewModel<D>, D : DiffItem>(
    private val viewModel: T,
    private val bindHandler: (View, D, T) -> Unit
) : PagingDataAdapter<D, BaseMembersViewHolder<T, D>>(MemberDiffCallback()) {

    override fun getItemViewType(position: Int): Int =
        getItem(position)?.itemViewType ?: super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMembersViewHolder<T, D> {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return BaseMembersViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder: BaseMembersViewHolder<T, D>, position: Int) {
        // Unloaded placeholders stay unbound.
        val item = getItem(position) ?: return
        MemberItem.Data(item).bind(holder, bindHandler)
    }

    private class MemberDiffCallback<D : DiffItem> : DiffUtil.ItemCallback<D>() {
        override fun areItemsTheSame(oldItem: D, newItem: D): Boolean = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(oldItem: D, newItem: D): Boolean = oldItem.areContentsTheSame(newItem)
    }
}
