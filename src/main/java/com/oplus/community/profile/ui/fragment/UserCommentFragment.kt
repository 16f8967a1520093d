/*
 * Shows a paged list of one profile user's comments inside a parent profile fragment and routes
 * taps on those comments to article, comment and image screens. onViewInflated copies the user
 * info from the parent, builds the adapter and paging helper, subscribes to the view model's
 * results and to bus events, then requests the first page. Every result passes through
 * handleResultData, which tracks the loading flag, shows empty or error states and resubmits the
 * view model's full comment list. shouldScrollToTop is set by the two load methods and read when a
 * success arrives.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.CommentListAdapter
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.FeaturedTooltipHelper
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.TooltipHelper
import com.dalreren.perftest.UserCommentListBinding
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.adapter.RecyclerViewState
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.viewmodels.UserCommentViewModel
import com.therouter.TheRouter
import com.dalreren.perftest.PageData
import com.dalreren.perftest.CommentItem
import com.dalreren.perftest.UiState2
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user's comment list.
 */
@AndroidEntryPoint
class UserCommentFragment : Hilt_UserCommentFragment<UserCommentListBinding>(), ThreadsViewModel {

    companion object

    /**
     * Owns the comment list; the adapter is always resubmitted from viewModel.getComments() rather
     * than receiving page deltas.
     */
    private val viewModel by viewModels<UserCommentViewModel>()

    /**
     * Assigned in initAdapterHelper, so that must run before loadData or any result handling
     * touches it.
     */
    private lateinit var commonAdapterHelper: CommonAdapterHelper

    /**
     * Cleared in onDestroyView, so the safe calls make late bus or result callbacks submit
     * nothing.
     */
    private var listAdapter: CommentListAdapter? = null

    /**
     * loadData sets it to true and loadNextPage sets it to false; handleResultData reads it when a
     * Success arrives.
     */
    private var shouldScrollToTop = true

    /** Merged discussion tooltip */
    private val mergedDiscussionTips = TooltipHelper()

    /** Featured tips */
    private val featuredTips = FeaturedTooltipHelper()

    /** Loading state */
    private var isLoading = false

    /**
     * Initialize the key features of the adapter.
     */
    private fun UserCommentListBinding.initAdapterHelper() {
        // Without an item animator, resubmitting the whole list does not animate every changed
        // row.
        list.itemAnimator = null
        val adapter = CommentListAdapter(this@UserCommentFragment, viewLifecycleOwner, true)
        // Pull-to-refresh reloads from the first page, and reaching the end requests the next
        // page.
        commonAdapterHelper = CommonAdapterHelper(
            recyclerView = list,
            enableRefresh = true,
            onRefresh = this@UserCommentFragment::loadData,
            onLoadMore = this@UserCommentFragment::loadNextPage,
        ).apply {
            bindAdapter(adapter)
        }
        listAdapter = adapter
    }

    /**
     * Get the basic information obtained from the parent view model to this view model.
     */
    private fun getDataForArguments() {
        // If the parent is not a BaseProfileFragment, userInfo becomes null; requireParentFragment
        // throws when there is no parent at all.
        viewModel.userInfo =
            (requireParentFragment() as? BaseProfileFragment<*>)?.viewModel?.getCurrentUserInfo()
    }

    /**
     * Load the initial data.
     */
    private fun loadData() {
        shouldScrollToTop = true
        // Only a first-page load shows the helper's loading state; loadNextPage does not.
        commonAdapterHelper.startLoading()
        viewModel.requestComments(true)
    }

    /**
     * Load the next page of data.
     */
    private fun loadNextPage() {
        shouldScrollToTop = false
        viewModel.requestComments(false)
    }

    /**
     * Update the state.
     */
    private fun updateLoadState(loadState: RecyclerViewState) {
        // No-network and failure views appear only when nothing is loaded yet; with comments
        // already shown, a failed page just hides the load state and keeps the list.
        if (viewModel.getComments().isEmpty()) {
            when (loadState) {
                RecyclerViewState.NO_NETWORK -> commonAdapterHelper.showNoNetwork()
                RecyclerViewState.FAILED -> commonAdapterHelper.showLoadFailed()
                else -> Unit
            }
            // Submits even an empty list, so stale rows are cleared when the error view shows.
            listAdapter?.submitList(viewModel.getComments())
            commonAdapterHelper.setLoadMoreEnabled()
        } else {
            commonAdapterHelper.hideLoadState()
        }
    }

    /**
     * Any state other than Loading counts as finished. For example, an Error clears isLoading,
     * posts the refresh-finish event, then shows the failure view only if the list is empty.
     */
    private fun handleResultData(resultData: UiState2<PageData<CommentItem>>, binding: UserCommentListBinding) {
        if (resultData is UiState2.Loading) {
            isLoading = true
        } else {
            isLoading = false
            // Posted for NoNetwork and Error as well as Success, so the parent's refresh indicator
            // stops in every case.
            LiveDataBus.getLiveEvent<Unit>("event_refresh_profile_finish").post(Unit)
        }
        if (resultData is UiState2.NoNetwork) {
            updateLoadState(RecyclerViewState.NO_NETWORK)
            return
        }
        if (resultData is UiState2.Error) {
            updateLoadState(RecyclerViewState.FAILED)
            Logger2.d("UserCommentFragment", "error", resultData.exception)
            return
        }
        if (resultData is UiState2.Success) {
            // Checks the view model's accumulated list, not just this page, so an empty later page
            // does not show the empty state.
            if (viewModel.getComments().isEmpty()) {
                commonAdapterHelper.showEmptyState()
                commonAdapterHelper.setLoadMoreEnabled()
            } else {
                commonAdapterHelper.hideEmptyState()
                // hasMore is true on the last page, whose footer ends the paging.
                if (resultData.data.hasMore) {
                    commonAdapterHelper.showLoadMoreIndicator()
                }
            }
            // The adapter applies the list at once, so the scroll runs after the new list is
            // applied; only a first-page load jumps to the top, and paging keeps the current
            // position.
            listAdapter?.submitList(viewModel.getComments())
            if (shouldScrollToTop) {
                binding.list.scrollToPosition(0)
            }
        }
    }

    /**
     * Receives all event messages related to the current screen or business.
     */
    private fun UserCommentListBinding.observeEvents() {
        // Only reacts when this list belongs to the signed-in user's own profile; the adapter and
        // the view model are both emptied.
        LiveDataBus.getLiveEvent<Any>("event_user_login_out").observe(viewLifecycleOwner) {
            if (!viewModel.isProfile) {
                return@observe
            }
            listAdapter?.submitList(emptyList())
            viewModel.clearComments()
        }

        LiveDataBus.getLiveEvent<Any>("event_refresh_profile").observe(viewLifecycleOwner) {
            // The isLoading check stops a second first-page request while one is still in flight,
            // and hidden tabs ignore the event.
            if (isVisible && !isLoading) {
                loadData()
            }
        }

        viewModel.userCommentResult.observe(viewLifecycleOwner) {
            handleResultData(it, this)
        }

        LiveDataBus.getLiveEvent<Unit>("event_profile_click_to_top").observe(viewLifecycleOwner) {
            if (isVisible) {
                list.scrollToPosition(0)
            }
        }

        // Re-reads the parent's user info once the profile finishes loading and applies it to the
        // comments already fetched, then resubmits them.
        LiveDataBus.getLiveEvent<Any>("event_profile_loaded").observe(viewLifecycleOwner) {
            viewModel.userInfo =
                (requireParentFragment() as? BaseProfileFragment<*>)?.viewModel?.getCurrentUserInfo()
            viewModel.applyUserInfoToComments {
                listAdapter?.submitList(viewModel.getComments())
            }
        }

        LiveDataBus.getLiveEvent<Any>("event_comment_delete_or_block").observe(viewLifecycleOwner) {
            (it as? CommentDTO)?.run {
                viewModel.removeComment(id) {
                    listAdapter?.submitList(viewModel.getComments())
                }
            }
        }

        LiveDataBus.getLiveEvent<Any>("event_reply_delete_or_block").observe(viewLifecycleOwner) { event ->
            (event as? CommentDTO)?.run {
                viewModel.removeReply(id) {
                    listAdapter?.submitList(viewModel.getComments())
                }
            }
        }
    }

    /**
     * Order matters: user info must be set before the first request, and the adapter helper must
     * exist before observers or loadData use it.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: UserCommentListBinding) {
        getDataForArguments()
        binding.initAdapterHelper()
        binding.observeEvents()
        loadData()
        commonAdapterHelper.initLoadMore()
    }

    override fun getAnalyticsScreenName(): String? {
        return "Profile_UserComment"
    }

    override fun getLoadState(): Int {
        return viewModel.startPage
    }

    override fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {
        // Skip navigation while a tip is showing
        if (featuredTips.shown || mergedDiscussionTips.shown) return
        ArticleNavigator.openArticle(requireContext(), article.id, article.type)
    }

    override fun jumpToCommentDetailPage(threadId: Long?, commentId: Long?, replyId: Long?) {
        // Navigation needs both the thread and comment ids; the reply id is added only when
        // present.
        if (featuredTips.shown || mergedDiscussionTips.shown) return
        if (threadId == null || commentId == null) return
        TheRouter.build("circle/comment")
            .withLong("key_comment_id", commentId)
            .withLong("key_article_id", threadId)
            .withBoolean("key_from_outside", true)
            .apply {
                if (replyId != null) {
                    withLong("key_reply_id", replyId)
                }
            }
            .navigation(requireActivity())
    }

    override fun viewLargerImage(attachment: AttachmentInfoDTO, image: ImageView) {
        // Skip navigation while a tip is showing
        if (featuredTips.shown || mergedDiscussionTips.shown) return
        if (attachment == null) return
        ArticleNavigator.previewImages(requireActivity(), listOf(attachment), image, 0)
    }

    override fun showMergedDiscussionTips(view: View) {
        mergedDiscussionTips.show(view)
    }

    override fun showFeaturedTips(view: View) {
        featuredTips.show(view)
    }

    override fun refreshUi() {
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper still points at the old RecyclerView; only the adapter reference is dropped
        // here.
        listAdapter = null
    }

    override fun getLayoutId(): Int = R.layout.layout_user_comment_list
}
