package com.oplus.community.circle.ui.fragment

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.FragmentCommentDetailBinding as CommentDetailBinding
import com.dalreren.perftest.CommentReplyListAdapter as CommentListAdapter
import com.dalreren.perftest.CommentListAdapter3
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.PageData
import com.oplus.community.model.entity.CommentDTO
import com.dalreren.perftest.UiState2
import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.circle.ui.viewmodel.CommentDetailViewModel
import com.oplus.community.circle.ui.widget.CommentView
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.errorMessage
import com.oplus.community.common.utils.handleError

/**
 * Binds the comment detail view model to the detail screen: the detail adapter shows the root
 * items and the reply adapter shows the replies that follow them in the same list.
 */
internal class CommentDetailController(
    private val lifecycleOwner: LifecycleOwner,
    private val commentDetailItemListAdapter: CommentListAdapter3,
    private val replyItemListAdapter: CommentListAdapter,
    private val binding: CommentDetailBinding,
    private val viewModel: CommentDetailViewModel,
    private val circleCommonViewModel: CircleCommonViewModel,
    private val commonAdapterHelper: CommonAdapterHelper,
    private val commentView: CommentView,
) {
    /**
     * Renders the loaded comment detail and its replies.
     */
    private fun renderContent() {
        // An empty detail list is not submitted, so the adapter keeps its current items.
        if (viewModel.displayItems.isNotEmpty()) {
            submitCommentList()
        }
        replyItemListAdapter.setList(viewModel.replies)
        // Commenting is switched on or off only for a logged-in user; for a guest the current
        // setting stays.
        if (AccountManager2.getInstance().isLoggedIn()) {
            circleCommonViewModel.setCommentEnabled(viewModel.isInitialized)
        }
        viewModel.permission?.let { commentView.setCanFocus(it) }
        scrollToCurrentComment()
        // Page handling runs before updateEmptyState, so the final state layout depends on whether
        // any items are loaded.
        handlePageState(firstPage = viewModel.isSinglePage)
        handleLastPage(lastPage = viewModel.hasMore)
        updateEmptyState()
    }

    /**
     * Tells the adapter helper that the last page has been loaded.
     */
    private fun handleLastPage(lastPage: Boolean) {
        if (lastPage) {
            commonAdapterHelper.loadMoreEnd()
        }
    }

    /**
     * Registers the observers that render comment-update and reply-content state for the detail page.
     */
    fun observeViewModel() {
        observeDetail()
        observeReplies()
    }

    /**
     * Observes the comment-detail update state so the screen can bind the selected root comment and related UI.
     */
    private fun observeDetail() {
        viewModel.loadingLive.observe(
            lifecycleOwner,
            FunctionObserver { state ->
                handleDetailState(state as UiState2<*>)
            },
        )
    }

    /**
     * Applies detail-event loading, result, or error states to the comment-detail screen.
     */
    private fun handleDetailState(state: UiState2<*>) {
        when (state) {
            is UiState2.Loading -> Unit
            is UiState2.Success<*> -> renderContent()
            is UiState2.Error -> {
                handleLoadError(initData = true, result = state)
                state.handleError()
            }

            else -> {
                // Any state that is not loading, success or error puts the layout in state 5 and
                // hides the comment input.
                binding.stateView.setState(5)
                binding.commentView.visibility = View.GONE
            }
        }
    }

    /**
     * Observes the reply-list state; the state is the second part of the emitted pair.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeReplies() {
        viewModel.replyListResultLive.observe(
            lifecycleOwner,
            FunctionObserver { pair ->
                handleReplyState((pair as Pair<*, *>).second as UiState2<PageData<CommentDTO>>)
            },
        )
    }

    /**
     * Applies reply-list loading, result, or error states to the comment-detail screen.
     */
    private fun handleReplyState(state: UiState2<PageData<CommentDTO>>) {
        when (state) {
            is UiState2.Loading -> Unit
            is UiState2.Success -> {
                // The detail list is submitted here only when the first reply page arrives before
                // the detail adapter has any items, so it is not submitted twice.
                if (
                    state.data
                        .page == 1 &&
                    commentDetailItemListAdapter.itemCount == 0 &&
                    viewModel.displayItems.isNotEmpty()
                ) {
                    submitCommentList()
                }
                // Reply entries are submitted on every success, even when the detail list was
                // skipped.
                replyItemListAdapter.setList(viewModel.replies)
                handlePageState(firstPage = viewModel.isSinglePage)
                handleLastPage(lastPage = viewModel.hasMore)
            }

            is UiState2.Error -> handleLoadError(initData = false, result = state)
            else -> {
                binding.stateView.setState(5)
                binding.commentView.visibility = View.GONE
            }
        }
    }

    /**
     * On the first page stops refreshing and disables pull-to-refresh, otherwise re-enables it.
     */
    private fun handlePageState(firstPage: Boolean) {
        if (firstPage) {
            showRefreshFinished()
        } else {
            resetRefresh()
        }
    }

    /**
     * Finishes the refresh and disables further pull-to-refresh.
     */
    private fun showRefreshFinished() {
        binding.refreshLayout.apply {
            setEnableRefresh(false)
            // Refresh is disabled before it is finished, so a single page cannot be pulled again.
            finishRefresh(200, true, true)
        }
    }

    /**
     * Shows a load error, either as empty-state message or as error state next to the comment input.
     */
    private fun handleLoadError(
        initData: Boolean,
        result: UiState2.Error,
    ) {
        val exception = result.exception
        if (initData) {
            // server error code whose message is shown as empty state
            if (exception is ServerException && exception.code == 100346) {
                showEmptyState(exception.errorMessage)
            } else {
                binding.commentView.visibility = View.VISIBLE
                binding.stateView.setState(0)
            }
        } else {
            // During reply paging the server message replaces the screen only when no replies are
            // loaded; otherwise the loaded replies stay and an error is shown.
            if (
                exception is ServerException &&
                exception.code == 100346 &&
                viewModel.replies.isEmpty()
            ) {
                showEmptyState(exception.errorMessage)
            } else {
                binding.commentView.visibility = View.VISIBLE
                // The state layout is reset only when there are no replies to keep on screen.
                if (viewModel.replies.isEmpty()) {
                    binding.stateView.setState(0)
                }
                result.handleError()
            }
        }
    }

    /**
     * Restores swipe-refresh interaction after the comment-detail pager finishes a request.
     */
    private fun resetRefresh() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.setEnableRefresh(true)
    }

    /**
     * Loads the previous page of replies for the selected comment thread.
     */
    fun loadPreviousPage() {
        viewModel.getReplyList("prev")
    }

    /**
     * Loads the next page of replies for the selected comment thread.
     */
    fun loadNextPage() {
        viewModel.getReplyList("next")
    }

    /**
     * Shows the loading state and loads the comment-detail data again.
     */
    fun retry() {
        // State 2 is set before the reload so the loading state shows while the request runs.
        binding.stateView.setState(2)
        viewModel.initData()
    }

    /**
     * Submits the detail items to the detail adapter.
     */
    private fun submitCommentList() {
        commentDetailItemListAdapter.setList(viewModel.displayItems)
    }

    /**
     * Scrolls to the reply the view model points at, if that reply is loaded.
     */
    private fun scrollToCurrentComment() {
        val replyId = viewModel.replyId ?: return
        val replyEntry = viewModel.replies.firstOrNull { it.comment?.id == replyId } ?: return
        try {
            // Replies come after the detail items in the list, so the position adds their count;
            // with 3 detail items and the reply at index 2 this gives 5.
            val scrollPosition = viewModel.displayItems.size + viewModel.replies.indexOf(replyEntry)
            // Posted so the scroll runs after the submitted lists have been laid out.
            binding.commentRecyclerView.post {
                scrollToPosition(scrollPosition)
            }
        } catch (e: Exception) {
            Logger2.d("CommentDetailFragment", null, e)
        }
    }

    /**
     * Shows the message as empty state and hides the comment input.
     */
    private fun showEmptyState(message: String) {
        binding.stateView.setState(1)
        binding.stateView.setEmptyText(message)
        binding.commentView.visibility = View.GONE
    }

    /**
     * Updates the visible empty-state card based on whether the detail data has no content.
     */
    private fun updateEmptyState() {
        // State 1 is used only when both the detail and reply lists are empty; otherwise state 4
        // is used.
        if (viewModel.displayItems.isEmpty() && viewModel.replies.isEmpty()) {
            binding.stateView.setState(1)
        } else {
            binding.stateView.setState(4)
        }
    }

    /**
     * Scrolls the page to a specific adapter position.
     */
    private fun scrollToPosition(position: Int) {
        binding.commentRecyclerView.scrollToPosition(position)
    }
}
