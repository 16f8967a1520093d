package com.dalreren.perftest

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.resources.R

/**
 * The footer of a paged list ([androidx.paging.PagingDataAdapter.withLoadStateFooter]): a spinner
 * while the next page loads, a retry text when it failed (a tap calls [onRetry], the adapter's
 * retry), nothing once the page came in.
 */
class LoadStateFooter(private val onRetry: () -> Unit) :
    LoadStateAdapter<LoadStateFooter.FooterViewHolder>() {

    class FooterViewHolder(root: LinearLayout, val progress: ProgressBar, val retry: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        val context = parent.context
        val progress = ProgressBar(context)
        val retry = TextView(context).apply {
            gravity = Gravity.CENTER
            setText(R.string.nova_community_blank_button_retry)
            setOnClickListener { onRetry() }
        }
        return FooterViewHolder(footerRow(progress, retry), progress, retry)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.progress.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.retry.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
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
