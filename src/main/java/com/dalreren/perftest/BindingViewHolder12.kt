/*
 * RecyclerView holder that keeps a data binding and hands each bind to the supplied handler with
 * the item view, the member and the view model.
 */
package com.dalreren.perftest

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel

class BindingViewHolder12<T : BaseMembersViewModel<D>, D : DiffItem>(
    val binding: ViewDataBinding,
    private val bindHandler: Callback3<View, D, T, Unit>,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(member: D, viewModel: T) {
        bindHandler.invoke(
            itemView,
            member,
            viewModel,
        )
    }

}
