/*
 * A RecyclerView holder that uses the binding's root as its item view and carries a view model
 * whose items are DiffItem.
 */
package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel

class BaseMembersViewHolder<T : BaseMembersViewModel<D>, D : DiffItem>(
    val binding: ViewDataBinding,
    private val viewModel: T
) : RecyclerView.ViewHolder(binding.root) {

    fun getViewModel(): T = viewModel
}
