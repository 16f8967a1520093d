/*
 * Drives the comment detail screen from two observable results of CommentDetailViewModel: the
 * initial load result and the paged reply list result. Each emission goes through a when over
 * UiState. It submits the view model's commentDetailList and replyList to their adapters and
 * switches the loading view, the comment input view and the refresh layout. Rendering always reads
 * the view model's current fields rather than the emitted payload, so the view model is the one
 * holder of list data and paging flags. observeData must run once the binding and adapters exist,
 * and retry, loadPreviousPage and loadNextPage only trigger requests whose outcome arrives later
 * through those observers.
 */
package com.oplus.community.circle.ui.fragment

import adapters.AdapterDataUpdater
import com.dalreren.perftest.CommonAdapterHelper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.oplus.community.circle.ui.adapter.CommentDetailItemListAdapter
import com.oplus.community.circle.ui.adapter.ReplyItemListAdapter
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.circle.ui.viewmodel.CommentDetailViewModel
import com.oplus.community.circle.ui.widget.CommentView
import com.oplus.community.common.BaseApp
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.showErrorToast
import com.oplus.community.common.utils.toErrorMessage
import databinding.CommentDetailBinding
import log.DebugLog
import com.dalreren.perftest.UiState2 as UiState

/**
 * Handles UI interactions and view state updates for [CommentDetailFragment].
 *
 * Centralizes UI-related logic: data observation, view state management, retry mechanisms,
 * scrolling to target comments, and user interaction handling for the comment detail screen.
 */
class CommentDetailViewController(
    private val lifecycleOwner: LifecycleOwner,
    private val commentDetailItemListAdapter: CommentDetailItemListAdapter,
    private val replyItemListAdapter: ReplyItemListAdapter,
    private val binding: CommentDetailBinding,
    private val viewModel: CommentDetailViewModel,
    private val circleCommonViewModel: CircleCommonViewModel,
    private val commonAdapterHelper: CommonAdapterHelper,
    private val showLoading: (Boolean) -> Unit,
    private val commentView: CommentView
) {

    /**
     * Initiates retry operation when error occurs.
     */
    fun retry() {
        // Sets the loading view to state 2 before asking the view model to reload, so the screen
        // changes at once and stays that way until the next initDataResult emission replaces it.
        binding.loadingView.setState(2)
        viewModel.retry()
    }

    /**
     * Loads previous page of replies.
     */
    fun loadPreviousPage() {
        // The direction is passed as a plain string, and the result comes back through
        // replyListResult rather than as a return value.
        viewModel.loadReplies("prev")
    }

    /**
     * Loads next page of replies.
     */
    fun loadNextPage() {
        viewModel.loadReplies("next")
    }

    /**
     * Sets up observers for view model data changes.
     */
    fun observeData() {
        observeInitDataResult()
        observeReplyListResult()
    }

    /**
     * Observes initialization data result changes.
     */
    private fun observeInitDataResult() {
        // On the initial load a Failure both updates the views and shows a toast, and Loading
        // hides the comment input so it cannot be used before content exists.
        viewModel.initDataResult.observe(
            lifecycleOwner,
            Observer { result ->
                when (result) {
                    is UiState.Success -> {
                        renderContent()
                    }

                    is UiState.Failure -> {
                        handleLoadError(true, result)
                        showErrorToast(result)
                    }

                    is UiState.Loading -> {
                        binding.loadingView.setState(5)
                        binding.commentView.setVisibility(View.GONE)
                    }

                    is UiState.Empty -> {
                        // Do nothing
                    }
                }
            }
        )
    }

    /**
     * Observes reply list result changes.
     */
    private fun observeReplyListResult() {
        // The first element of the emitted pair is ignored and only the UiState drives the UI.
        // Adapters receive viewModel.replyList as it stands at that moment, not the emitted page
        // data.
        viewModel.replyListResult.observe(
            lifecycleOwner,
            Observer { (_, result) ->
                when (result) {
                    is UiState.Success -> {
                        when (result.data.pageNum) {
                            1 -> {
                                // On page 1 the detail header is submitted only if its adapter is
                                // still empty and the view model has entries, so a header already
                                // on screen is not submitted again.
                                if (commentDetailItemListAdapter.itemCount == 0 && viewModel.commentDetailList.isNotEmpty()) {
                                    submitDetailList()
                                }
                                AdapterDataUpdater.submitList(replyItemListAdapter, viewModel.replyList)
                                updateRefreshState(viewModel.isPrevPageEnd)
                                updateLoadMore(viewModel.isNextPageEnd)
                            }

                            else -> {
                                AdapterDataUpdater.submitList(replyItemListAdapter, viewModel.replyList)
                                updateRefreshState(viewModel.isPrevPageEnd)
                                updateLoadMore(viewModel.isNextPageEnd)
                            }
                        }
                    }

                    is UiState.Failure -> {
                        handleLoadError(false, result)
                    }

                    is UiState.Loading -> {
                        // The full-screen loading state is shown only when both adapters are
                        // empty, so once any content is visible, later paging loads keep it on
                        // screen.
                        if (commentDetailItemListAdapter.itemCount == 0 && replyItemListAdapter.itemCount == 0) {
                            binding.loadingView.setState(5)
                            binding.commentView.setVisibility(View.GONE)
                        }
                    }

                    is UiState.Empty -> {
                        // Do nothing
                    }
                }
            }
        )
    }

    /**
     * Renders content after successful data load.
     */
    private fun renderContent() {
        // An empty detail list is skipped, while the reply list is submitted even when empty.
        if (viewModel.commentDetailList.isNotEmpty()) {
            submitDetailList()
        }
        AdapterDataUpdater.submitList(replyItemListAdapter, viewModel.replyList)

        // Circle info is fetched only for a logged-in user. When permission is present, it decides
        // whether the comment input can take focus.
        if (BaseApp.getInstance().isLoggedIn()) {
            circleCommonViewModel.loadCircleInfo(viewModel.circleId)
        }
        viewModel.permission?.let { permission ->
            commentView.setCanFocus(permission)
        }

        // The scroll is requested before the paging flags and loading view are updated, but the
        // scroll itself runs later because scrollToTargetComment posts it to the recycler view.
        scrollToTargetComment()
        updateRefreshState(viewModel.isPrevPageEnd)
        updateLoadMore(viewModel.isNextPageEnd)
        // When both lists are empty the loading view goes to state 1 and the comment input
        // visibility is left unchanged. Otherwise state 4 is shown and the input becomes visible.
        if (viewModel.commentDetailList.isEmpty() && viewModel.replyList.isEmpty()) {
            binding.loadingView.setState(1)
        } else {
            binding.loadingView.setState(4)
            binding.commentView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Submits detail list to adapter.
     */
    private fun submitDetailList() {
        AdapterDataUpdater.submitList(commentDetailItemListAdapter, viewModel.commentDetailList)
    }

    /**
     * Ends and disables refreshing once no earlier replies remain, otherwise re-enables it.
     */
    private fun updateRefreshState(noMore: Boolean) {
        // A true noMore means no earlier replies remain, so pull-to-refresh is finished and then
        // switched off, and no further previous-page request can be started by pulling.
        if (noMore) {
            finishRefreshWithSuccess()
        } else {
            stopRefreshing()
        }
    }

    /**
     * Marks load-more as finished once no further replies remain.
     */
    private fun updateLoadMore(noMore: Boolean) {
        // Only the end state is set here. When more replies exist nothing changes, and the helper
        // keeps its current load-more state.
        if (noMore) {
            commonAdapterHelper.setLoadMoreEnd()
        }
    }

    /**
     * Finishes refresh with success animation.
     */
    private fun finishRefreshWithSuccess() {
        // Refresh is switched off before finishing, so the finishing call with its 200 delay runs
        // with the gesture already unavailable.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.finishRefresh(200, true, true)
    }

    /**
     * Stops refresh animation and re-enables refresh.
     */
    private fun stopRefreshing() {
        // Finishes first, then re-enables refresh, which is the reverse order of
        // finishRefreshWithSuccess and leaves the layout ready for the next previous-page pull.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.setEnableRefresh(true)
    }

    /**
     * Handles load error depending on whether it came from the initial load.
     */
    private fun handleLoadError(isInitLoad: Boolean, result: UiState.Failure) {
        // Server error code 100346 on the initial load becomes an empty state with the server's
        // message, and any other initial error shows state 0 with the input visible; the caller
        // toasts in both cases. On a paging load, 100346 yields the empty state only when no
        // replies are loaded. Otherwise the replies stay visible, state 0 is set only if the list
        // is empty, and a toast is shown. For example, 100346 with three loaded replies takes the
        // else branch and just toasts.
        val error = result.exception

        if (isInitLoad) {
            if (error is ServerException && error.code == 100346) {
                showEmptyState(error.toErrorMessage())
            } else {
                binding.commentView.setVisibility(View.VISIBLE)
                binding.loadingView.setState(0)
            }
        } else {
            if (error is ServerException && error.code == 100346 && viewModel.replyList.isEmpty()) {
                showEmptyState(error.toErrorMessage())
            } else {
                binding.commentView.setVisibility(View.VISIBLE)
                if (viewModel.replyList.isEmpty()) {
                    binding.loadingView.setState(0)
                }
                showErrorToast(result)
            }
        }
    }

    /**
     * Shows empty state with error message.
     */
    private fun showEmptyState(errorMessage: String) {
        // Uses the same loading view state 1 that renderContent sets when both lists are empty,
        // here with the error text, and hides the comment input.
        binding.loadingView.setState(1)
        binding.loadingView.setEmptyText(errorMessage)
        binding.commentView.setVisibility(View.GONE)
    }

    /**
     * Scrolls to target comment if needed.
     */
    private fun scrollToTargetComment() {
        // The adapter position adds the detail list size because the detail items sit before the
        // replies in the recycler view. For example, 2 detail items and a target at reply index 3
        // give position 5. Nothing happens when the target id is null or not among the loaded
        // replies. The scroll is posted to the view's message queue rather than run at once.
        val targetCommentIdVal = viewModel.targetCommentId
        targetCommentIdVal?.let { commentId ->
            val replies = viewModel.replyList
            replies.find { it.id == commentId }?.let { targetReply ->
                try {
                    val index = viewModel.commentDetailList.size + replies.indexOf(targetReply)
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(index)
                    }
                } catch (e: Exception) {
                    // Any exception from computing the index or posting is logged at debug level,
                    // and the scroll is skipped.
                    DebugLog.d(TAG, null, e)
                }
            }
        }
    }

    companion object {
        /**
         * Tag for the debug log written when scrolling to the target comment fails.
         */
        private const val TAG = "CommentDetailFragment"
    }
}
