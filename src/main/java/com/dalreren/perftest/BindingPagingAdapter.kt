/*
 * Paged RecyclerView adapter that takes the layout id from each MemberItem, inflates it with data
 * binding, and leaves binding to that item along with a shared view model and bind callback. Items
 * are diffed with ItemDiffCallback. Positions outside the loaded range, and null items, fall back
 * to the default view type and are not bound.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel

class BindingPagingAdapter<T : BaseMembersViewModel<D>, D : DiffItem> :
    PagingDataAdapter<MemberItem<D>, BaseMembersViewHolder<T, D>> {
    private val bindHandler: (View, D, T) -> Unit
    private val viewModel: T

    constructor(
        viewModel: T,
        bindHandler: (View, D, T) -> Unit
    ) : super(diffCallback = ItemDiffCallback()) {
        this.viewModel = viewModel
        this.bindHandler = bindHandler
    }

    override fun getItemViewType(position: Int): Int {
        if (position in 0..<itemCount) {
            // getItem returns null for a position not yet loaded, so the elvis falls back to the
            // base adapter's view type.
            return getItem(position)?.viewType() ?: super.getItemViewType(position)
        } else {
            return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BaseMembersViewHolder<T, D>, position: Int) {
        if (position in 0..<itemCount) {
            // The item binds itself using the holder and the bind callback, so each MemberItem
            // decides how its data reaches the view.
            getItem(position)?.bind(holder, bindHandler)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseMembersViewHolder<T, D> {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is passed as a layout resource id, so each MemberItem's viewType() must return
        // a valid data-binding layout.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false)
        // Every holder gets the one view model passed to the constructor.
        return BaseMembersViewHolder(binding, viewModel)
    }
}
