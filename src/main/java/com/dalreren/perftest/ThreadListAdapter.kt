/*
 * Adapter that shows one comments headline row bound to the comment view model. loadThreads
 * submits a single fresh CommentsHeadLineInfo. The first bind logs a thread-completed analytics
 * event, and both clickable views open the view model's sort dialog anchored to the tapped view.
 */
package com.dalreren.perftest

import com.dalreren.perftest.ArticleEventParams as DialogUtils
import com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel as CommentViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

class ThreadListAdapter(
    private val sortHandler: CommentViewModel
) : BaseAdapter2<CommentsHeadLineInfo, BindingViewHolder6>() {

    /**
     * Makes the analytics event fire on the first bind of this adapter instance only, not on every
     * rebind.
     */
    private var hasLoggedCompletion = false

    init {
        setDiffCallback(ThreadDiffCallback())
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder6 {
        val binding = CommentsHeadlineBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder6(binding)
    }

    override fun bindItem(holder: BindingViewHolder6, item: CommentsHeadLineInfo) {
        bindHeadline(holder)

        if (!hasLoggedCompletion) {
            hasLoggedCompletion = true
            Analytics.invokeLogMethod(
                "logEventThreadCompleted",
                *DialogUtils.buildArticleAnalyticsParams(sortHandler.threadDetails).toTypedArray()
            )
        }
    }

    private fun bindHeadline(holder: BindingViewHolder6) {
        holder.binding.let { binding ->
            binding.viewModel = sortHandler
            // Listeners are reassigned on every bind, replacing any earlier ones on the recycled
            // views.
            binding.backButton.setOnClickListener(::onSortTitleClick)
            binding.countView.setOnClickListener(::onSortMenuClick)
        }
    }

    private fun onSortTitleClick(view: View) {
        sortHandler.showSortDialog(anchorView = view)
    }

    private fun onSortMenuClick(view: View) {
        sortHandler.showSortDialog(view)
    }

    fun loadThreads() {
        submitList(listOf(CommentsHeadLineInfo()))
    }

    private class ThreadDiffCallback : DiffUtil.ItemCallback<CommentsHeadLineInfo>() {
        override fun areItemsTheSame(
            oldItem: CommentsHeadLineInfo,
            newItem: CommentsHeadLineInfo
        ): Boolean {
            // Both checks use equals, so an equal replacement headline causes no change.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: CommentsHeadLineInfo,
            newItem: CommentsHeadLineInfo
        ): Boolean {
            return oldItem == newItem
        }
    }
}
