package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.utils.dpToPx

/**
 * A [RecyclerView] adapter for displaying a retry state during pagination loading.
 *
 */
class RetryLoadStateAdapter(private var retry: (() -> Unit)?) : BaseAdapter2<Int, BindingViewHolder10>() {

    /**
     * Uses [RetryDiffCallback] to compare the status items.
     *
     */
    init {
        // Items are plain status numbers, so equality alone decides both identity and contents.
        setDiffCallback(RetryDiffCallback())
    }

    /**
     * Resets the adapter's state by setting the loading state to true and submitting an empty list.
     *
     */
    override fun resetItems() {
        // isLoading is set before the empty list is submitted.
        isLoading = true
        val emptyList = mutableListOf<Int>()
        submitItems(emptyList)
    }

    /**
     * Binds an item to the ViewHolder.
     *
     * @param holder The ViewHolder to bind data to.
     * @param item The item to bind to the ViewHolder.
     */
    override fun bindItem(holder: BindingViewHolder10, item: Int) {
        holder.binding.setStatus(item)
    }

    /**
     * Creates a ViewHolder for binding to the adapter.
     *
     * @param parent The parent ViewGroup that will contain the ViewHolder.
     * @param viewType The view type of the ViewHolder.
     * @return The created ViewHolder.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder10 {
        // attachToParent is false because RecyclerView attaches the view itself, and adding a view
        // that already has a parent throws.
        val binding = LoadingViewBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        // The cast assumes margin-capable layout params; any other kind throws ClassCastException.
        val layoutParams = binding.contentView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT
        // Margins are 50 dp above and 20 dp below, for example 150 px and 60 px at density 3.0.
        layoutParams.setMargins(0, dpToPx(binding.contentView.context,50f),
            0, dpToPx(binding.contentView.context,20f)
        )
        binding.contentView.layoutParams = layoutParams
        // This status holds only until bindItem sets the submitted one.
        binding.setStatus(2)
        binding.setOnRetryClickListener {
            // When retry is null, a tap does nothing.
            retry?.invoke()
        }
        return BindingViewHolder10(binding)
    }

    /**
     * Displays the loading state by submitting a list containing the loading status.
     */
    fun showLoading() {
        // Both show calls clear isLoading and submit a single-status list, 1 here and 0 in
        // showRetry.
        if (isLoading) {
            isLoading = false
        }
        submitItems(listOf(1))
    }

    /**
     * Displays the retry state by submitting a list containing the retry status.
     */
    fun showRetry() {
        if (isLoading) {
            isLoading = false
        }
        submitItems(listOf(0))
    }

    /**
     * A [DiffUtil.ItemCallback] for comparing items in the adapter using their status values.
     */
    private class RetryDiffCallback : DiffUtil.ItemCallback<Int>() {

        /**
         * Check if two items have the same status value.
         *
         * @param oldItem The old status value.
         * @param newItem The new status value.
         * @return True if the items have the same status value, false otherwise.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            // Both checks compare the same value, so a status change is diffed as a removal plus
            // an insertion rather than an in-place update.
            return oldItem == newItem
        }

        /**
         * Check if two items have the same status value.
         *
         * @param oldItem The old status value.
         * @param newItem The new status value.
         * @return True if the items have the same status value, false otherwise.
         */
        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }
}
