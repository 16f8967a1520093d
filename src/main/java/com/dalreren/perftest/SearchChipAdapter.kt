/*
 * Adapter for a single data-bound chip-group row, which receives the search view model and the
 * whole searchable list.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.search.R
import com.oplus.community.topic.ui.viewmodels.SearchViewModel

class SearchChipAdapter(
    private val viewModel: SearchViewModel,
    private val searchableList: List<ClickEvent>
) : RecyclerView.Adapter<SearchChipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchChipViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemChipGroupBinding>(
            layoutInflater, R.layout.item_chip_group, parent, false
        )!!
        return SearchChipViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The whole list goes into one row, so the count is 1 whatever the list size, including an
        // empty list.
        return 1
    }

    override fun onBindViewHolder(holder: SearchChipViewHolder, position: Int) {
        holder.binding.apply {
            searchVm = this@SearchChipAdapter.viewModel
            list = searchableList
            // Applies the bindings during this bind pass rather than waiting for the next frame,
            // so the row is measured with the new values.
            executePendingBindings()
        }
    }
}
