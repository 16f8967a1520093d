package com.dalreren.perftest

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The footer of a paged list ([androidx.paging.PagingDataAdapter.withLoadStateFooter]) on the first
 * commit's row [LoadStateViewHolder]: a spinner while the next page loads, a retry text when it
 * failed (a tap calls [onRetry], the adapter's retry), nothing once the page came in.
 */
class LoadStateFooter(private val onRetry: () -> Unit) : LoadStateAdapter<LoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder =
        LoadStateViewHolder(parent, onRetry)

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bindLoadState(loadState)
    }
}

/** A list's footer row: [progress] above [text], centred, with 16 dp padding, as wide as the list. */
internal fun footerRow(progress: ProgressBar, text: TextView): LinearLayout {
    val context = progress.context
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setPadding(padding, padding, padding, padding)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(progress)
        addView(text)
    }
}
