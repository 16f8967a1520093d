/*
 * Shows a paging footer for one LoadState: a progress indicator while loading, a retry text on
 * error, and neither otherwise.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import com.oplus.microfiche.R

/**
 * ViewHolder for a single paging footer.
 */
class LoadStateViewHolder(
    parent: ViewGroup,
    private val retry: (() -> Unit)?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false)
) {

    private val binding = LoadStateBinding.bind(itemView)

    private fun onRetryClick(holder: LoadStateViewHolder, v: View) {
        // With a null retry the tap does nothing.
        holder.retry?.invoke()
    }

    fun bindLoadState(loadState: LoadState) {
        binding.loadingProgress.isVisible = loadState is LoadState.Loading
        binding.retryText.isVisible = loadState is LoadState.Error

        // The click listener is cleared for non-error states so a recycled holder cannot retry
        // from an earlier error.
        if (loadState is LoadState.Error) {
            binding.retryText.setOnClickListener { onRetryClick(this, it) }
        } else {
            binding.retryText.setOnClickListener(null)
        }
    }
}
