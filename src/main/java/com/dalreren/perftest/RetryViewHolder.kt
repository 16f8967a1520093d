/*
 * Load-state row for paged lists. The retry button calls the given callback, and bind() pushes the
 * LoadState into the binding immediately.
 */
package com.dalreren.perftest

import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

class RetryViewHolder(
    private val binding: CommonLoadStateBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.retryButton.setOnClickListener { retry.invoke() }
    }

    fun bind(loadState: LoadState) {
        binding.viewModel = loadState
        binding.executePendingBindings()
    }
}
