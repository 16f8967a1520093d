/*
 * Shows a pull-to-refresh, paged feed of events from followed users, with separate article and
 * comment variants nested inside. The base class builds the recycler view, the refresh layout and
 * the state layout, then forwards every load request to its view model. It renders three
 * view-model streams: older-page results, newer-page results and replacement data gated by the
 * shared activity view model. Bus events handle login, logout, scroll-to-top and article changes.
 * Each nested fragment pairs its own list adapter with a view model built on
 * FollowedEventListViewModel that supplies page keys, fetch calls and item mapping.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.CircleArticleListAdapter
import com.dalreren.perftest.CommentItem
import com.dalreren.perftest.CommentListAdapter
import com.dalreren.perftest.CommentFeedItem as CommentRowItem
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.FeaturedTipsHelper
import com.dalreren.perftest.HomeItemType
import com.dalreren.perftest.LikeDto as LikeResult
import com.dalreren.perftest.ArticleListUtils
import com.dalreren.perftest.LikedEventInfo
import com.dalreren.perftest.ListRefreshBinding
import com.dalreren.perftest.Logger
import com.dalreren.perftest.CommonAdapterHelper
import com.oplus.community.circle.ui.viewmodel.FollowedEventViewModel
import com.dalreren.perftest.DividerDecoration
import com.dalreren.perftest.ListItemAdapter
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.TooltipHelper
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UnreadInfo
import com.dalreren.perftest.VideoActionListener
import com.dalreren.perftest.toArticleItem
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.repository.FollowedEventRepository
import com.oplus.community.circle.ui.viewmodel.FollowedEventListViewModel
import com.oplus.community.circle.ui.viewmodel.NoFollowingException
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.ui.architecture.BaseVideoFragment
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.util.LikeUtils
import com.oplus.community.resources.R as ResR
import com.therouter.TheRouter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * VM is the per-variant view model and D is the raw item type that view model pages over;
 * subclasses must supply both viewModel and listAdapter.
 */
abstract class FollowedEventListFragment<VM : FollowedEventListViewModel<D>, D> :
    BaseVideoFragment<ListRefreshBinding>(),
    ThreadsViewModel {

    protected abstract val viewModel: VM
    /**
     * Activity-scoped, so the same instance is shared with other fragments in the activity; it
     * decides when pending list replacements are applied via triggerRefresh.
     */
    protected val sharedViewModel: FollowedEventViewModel by activityViewModels()

    /**
     * Only set once the view is inflated, so every use goes through a safe call.
     */
    private var pagingHelper: CommonAdapterHelper? = null
    /**
     * Bound to the main looper so refreshRunnable resets the view model on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable {
        viewModel.reset()
    }

    override fun getLayoutId() = R.layout.fragment_followed_event_list

    /**
     * The order matters: pagingHelper must exist before observers can call loadMoreFail or
     * loadMoreEnd, and the first loadData runs after every observer is registered.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: ListRefreshBinding) {
        setupRecyclerView(binding)
        setupInteractions(binding)
        observeBusEvents(binding)
        observeData(binding)
        loadData(binding, true, isShowLoading = true)
    }

    /**
     * Both supertypes provide these members, so Kotlin requires an explicit override that picks
     * which inherited implementation to use.
     */
    override fun getAnalyticsScreenName(): String? {
        return super<ThreadsViewModel>.getAnalyticsScreenName()
    }

    override fun getVideoActionListener(): VideoActionListener? {
        return super<BaseVideoFragment>.getVideoActionListener()
    }

    override fun onFullScreenCallback(isFullScreen: Boolean) {
        super<BaseVideoFragment>.onFullScreenCallback(isFullScreen)
    }

    private fun setupRecyclerView(binding: ListRefreshBinding) {
        // The trailing lambda runs when the helper wants the next page; it calls loadData with
        // pullTrigger false, so the list is kept and an older page is appended.
        pagingHelper = CommonAdapterHelper(
            binding.recyclerView,
            false,
            null
        ) { loadData(binding, false) }.apply {
            attachAdapter(listAdapter)
        }
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                requireContext(),
                1
            ).setStyle(2)
        )
    }

    private fun setupInteractions(binding: ListRefreshBinding) {
        binding.stateLayout.setLoginIn { postLoginEvent() }
        // Both retry paths do a full reload: clear the list, reset paging, re-check login and show
        // the loading state.
        binding.stateLayout.setEmptyRetry { loadData(binding, true, isShowLoading = true) }
        binding.stateLayout.setErrorRetry { loadData(binding, true, isShowLoading = true) }
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            // If the view model reports newer items, forOlder is false and only the newer page is
            // fetched without clearing; otherwise the list is cleared and reloaded from the start.
            setOnRefreshListener {
                viewModel.setLoading(true)
                loadData(binding, true, !viewModel.hasNewer())
            }
        }
    }

    private fun postLoginEvent() {
        LiveDataBus.getLiveEvent("event_home_to_login").post(Unit)
    }

    protected open fun observeData(binding: ListRefreshBinding) {
        // Replacement data is applied only while the view is at least RESUMED; an emission
        // arriving in any other state is dropped.
        viewModel.listDataView.observe(viewLifecycleOwner) { data ->
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (!data.isNullOrEmpty()) {
                    // The scroll and submit run inside the shared view model's triggerRefresh,
                    // which controls when the block executes; null is passed for empty data
                    // instead.
                    sharedViewModel.triggerRefresh {
                        submitListAndScroll(binding, data)
                    }
                    // resets the view model three seconds after new items arrived
                    handler.removeCallbacks(refreshRunnable)
                    handler.postDelayed(refreshRunnable, 3 * 1000L)
                } else {
                    sharedViewModel.triggerRefresh(null)
                }
            }
        }
        // Any state other than Loading ends the pull-to-refresh spinner before the state is
        // handled.
        viewModel.olderResults.observe(viewLifecycleOwner) { state ->
            if (state !is UiState.Loading) binding.refreshLayout.finishRefresh()

            when (state) {
                is UiState.NoNetwork -> {
                    if (viewModel.items.isEmpty()) binding.stateLayout.setState(5)
                    viewModel.setLoading(false)
                }
                is UiState.Error -> {
                    when (state.exception) {
                        is NoFollowingException -> {
                            // NoFollowingException always shows state 1 with the no-following
                            // hint, even when items are already listed.
                            binding.stateLayout.setState(1)
                            binding.stateLayout.setEmptyHints(getString(ResR.string.nova_community_text_no_following))
                        }
                        else -> {
                            // With items on screen the list stays visible and only the load-more
                            // footer is marked as failed.
                            if (viewModel.items.isEmpty()) binding.stateLayout.setState(0)
                            else pagingHelper?.loadMoreFail()
                        }
                    }
                    viewModel.setLoading(false)
                    Logger.d(TAG, "error", state.exception)
                }
                is UiState.Success -> {
                    commitWithScroll(binding)
                    // Success with an empty list shows state 1 and restores the default empty
                    // hints that the no-following branch may have replaced.
                    if (viewModel.items.isEmpty()) {
                        binding.stateLayout.setState(1)
                        binding.stateLayout.resetEmptyHints()
                    } else {
                        binding.stateLayout.setState(4)
                    }
                    // Stops further paging once the server reports the last page.
                    if (state.data.isLastPage()) {
                        pagingHelper?.loadMoreEnd()
                    }
                    viewModel.setLoading(false)
                }
                else -> Unit
            }
        }

        // Same handling as olderResults except that errors never touch the paging helper and the
        // last-page flag is not checked.
        viewModel.newerResults.observe(viewLifecycleOwner) { state ->
            if (state !is UiState.Loading) binding.refreshLayout.finishRefresh()

            when (state) {
                is UiState.NoNetwork -> {
                    if (viewModel.items.isEmpty()) binding.stateLayout.setState(5)
                    viewModel.setLoading(false)
                }
                is UiState.Error -> {
                    if (viewModel.items.isEmpty()) binding.stateLayout.setState(0)
                    viewModel.setLoading(false)
                    Logger.d(TAG, "error", state.exception)
                }
                is UiState.Success -> {
                    commitWithScroll(binding)
                    if (viewModel.items.isEmpty()) {
                        binding.stateLayout.setState(1)
                        binding.stateLayout.resetEmptyHints()
                    } else {
                        binding.stateLayout.setState(4)
                    }
                    viewModel.setLoading(false)
                }
                else -> Unit
            }
        }
    }

    private fun submitListAndScroll(binding: ListRefreshBinding, list: List<D>) {
        // replaceData merges the list into the view model and returns the position to scroll to,
        // which is used after the adapter gets the updated items.
        val scrollIndex = viewModel.replaceData(list)
        listAdapter.submitList(viewModel.items)
        binding.recyclerView.smoothScrollToPosition(scrollIndex)
    }

    protected abstract val listAdapter: CircleArticleListAdapter
    private fun commitWithScroll(binding: ListRefreshBinding) {
        listAdapter.submitList(viewModel.items)
        // The list only jumps back to the top when the view model reports that a refresh is
        // needed.
        if (viewModel.getNeedsRefresh()) binding.recyclerView.scrollToPosition(0)
    }

    protected open fun observeBusEvents(binding: ListRefreshBinding) {
        LiveDataBus.getLiveEvent("event_home_click_to_top")
            .observe(viewLifecycleOwner) {
                // The isVisible check stops a hidden page from scrolling when the shared top-tap
                // event fires.
                if (isVisible) binding.recyclerView.scrollToPosition(0)
            }
        LiveDataBus.getLiveEvent("event_user_login_success")
            .observe(viewLifecycleOwner) { loadData(binding, true, isShowLoading = true) }

        // Logging out shows state 6, the same state loadData sets when no user is logged in.
        LiveDataBus.getLiveEvent("event_user_login_out")
            .observe(viewLifecycleOwner) { binding.stateLayout.setState(6) }
    }

    /**
     * Example: pullTrigger false only optionally shows loading and calls loadPage(forOlder).
     * pullTrigger true with forOlder true also clears the list and resets paging first, and stops
     * before loading if nobody is logged in.
     */
    protected fun loadData(
        binding: ListRefreshBinding,
        pullTrigger: Boolean,
        forOlder: Boolean = true,
        isShowLoading: Boolean = false
    ) {
        if (pullTrigger) {
            if (forOlder) {
                // Clearing happens before the login check, so a logged-out refresh still leaves an
                // empty list behind.
                viewModel.clearList()
                pagingHelper?.resetLoadMore()
            }
            if (!AccountManager.getInstance().isLoggedIn) {
                binding.stateLayout.setState(6)
                binding.refreshLayout.finishRefresh()
                // The loading flag set by the refresh listener must be cleared here because no
                // result stream will report back.
                viewModel.setLoading(false)
                return
            }
        }
        if (isShowLoading) binding.stateLayout.setState(2)
        viewModel.loadPage(forOlder)
    }

    override fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {
        ArticleNavigator.openArticle(requireContext(), article.id, article.type)
    }

    override fun onResume() {
        super.onResume()
        // Lets the view model push any changes made while the fragment was paused.
        viewModel.notifyDataChanged()
    }

    override fun onDestroyView() {
        // Removing the pending reset before the view is torn down keeps it from firing afterward;
        // the shared view model is then handed null so no replacement stays queued.
        handler.removeCallbacks(refreshRunnable)
        super.onDestroyView()
        sharedViewModel.triggerRefresh(null)
    }

    class Article : ArticleListFragment<Article.ArticleViewModel, CircleArticle>() {
        private val name = "FollowedEventListFragment_Article"
        override val viewModel: ArticleViewModel by viewModels()
        /**
         * Lazy because viewLifecycleOwner is only available once the view exists; the first access
         * happens in setupRecyclerView.
         */
        override val listAdapter by lazy { ListItemAdapter(this, viewLifecycleOwner) }

        override fun getAnalyticsScreenName(): String {
            return "Homepage_Following_ArticleDetails"
        }

        override fun getVideoActionListener(): VideoActionListener {
            return videoActionCallback
        }

        /**
         * Adds article-specific bus events on top of the base login, logout and scroll-to-top
         * handling.
         */
        override fun observeBusEvents(binding: ListRefreshBinding) {
            super.observeBusEvents(binding)
            LiveDataBus.getLiveEvent("event_article_like_change")
                .observe(viewLifecycleOwner) {
                    (it as? LikedEventInfo)?.let { listAdapter.onLikedEvent(it) }
                }
            LiveDataBus.getLiveEvent("event_article_comment_change")
                .observe(viewLifecycleOwner) {
                    (it as? Pair<*, *>)?.let {
                        // The pair values are read through Number, so either Int or Long payloads
                        // work; a non-numeric value throws ClassCastException.
                        val articleId = (it.first as Number).toLong()
                        val commentCount = (it.second as Number).toLong()
                        listAdapter.updateCommentCount(articleId, commentCount)
                    }
                }
            LiveDataBus.getLiveEvent("event_update_all_thread_list")
                .observe(viewLifecycleOwner) { loadData(binding, true) }

            LiveDataBus.getLiveEvent("event_edit_article")
                .observe(viewLifecycleOwner) {
                    // Only the visible page reacts; the view model decides from the edited id
                    // whether to call the reload callback.
                    if (isVisible) {
                        viewModel.handleArticleEdited(it as? Long) {
                            loadData(binding, true, isShowLoading = true)
                        }
                    }
                }
        }

        override fun jumpToCirclePlazaPage(circleInfo: CircleInfoDTO?, position: Int) {
            // -1 is passed when no circle info is given.
            ArticleNavigator.openCirclePlaza(requireContext(), circleInfo?.id ?: -1L)
        }

        override fun viewLargerImage(article: CircleArticle, image: ImageView, position: Int) {
            ArticleNavigator.previewImages(
                requireActivity(),
                article.attachments,
                image,
                position
            )
        }

        override fun onFullScreenCallback(isFullScreen: Boolean) {
            super.onFullScreenCallback(isFullScreen)
            // After the base handling, the full-screen flag is posted on the bus so other screens
            // can react.
            LiveDataBus.getLiveEvent("event_state_full_screen_video")
                .post(isFullScreen)
        }

        override fun like(article: CircleArticle) {
            // Returns without liking when the login check redirects.
            if (ArticleNavigator.checkLoginOrRedirect()) return
            viewModel.updateLikeState(article) { likeDto ->
                mBinding?.root?.post {
                    listAdapter.updateLikeStatus(likeDto.articleId, likeDto.isLike())
                }
            }
        }

        class ArticleViewModel(
            private val repository: FollowedEventRepository,
            commonRepository: CommonRepository,
        ) : FollowedEventListViewModel<CircleArticle>(repository) {

            /**
             * Holds the latest like request; the collector started in init sends each request
             * through commonRepository.
             */
            private val likeState = MutableStateFlow<LikeResult?>(null)

            init {
                LikeUtils.collectLike(viewModelScope, likeState, commonRepository)
            }

            protected override fun getPageKey(data: CircleArticle?): Long? {
                // Pages are keyed by the item's cursorId; a null item gives a null key.
                return data?.cursorId
            }

            /**
             * Older pages read BACKWARDS from the key and newer pages read FORWARD.
             */
            override suspend fun fetchPage(
                queryKey: Long?,
                older: Boolean
            ) = repository.getFollowedUserArticles(
                queryKey,
                if (older) FollowedEventRepository.Direction.BACKWARDS
                else FollowedEventRepository.Direction.FORWARD
            )

            override suspend fun fetchUnread(unreadInfo: UnreadInfo) =
                repository.getUnreadUserArticles(unreadInfo.articleId, unreadInfo.count)

            override fun transformItems(list: List<CircleArticle>): List<HomeItemType<*>> =
                list.mapNotNull {
                    // Articles without a circle are marked processed before conversion; mapNotNull
                    // drops any article whose conversion returns null.
                    it.processed = it.getCircle() == null
                    it.toArticleItem()
                }

            fun updateLikeState(
                article: CircleArticle,
                updateLikeStateById: ((LikeResult) -> Unit)?
            ) {
                // Once the like DTO is built, the callback first notifies the fragment, then
                // applies the like to itemList.
                val userLikeState = ArticleListUtils.createLikeDto(article) { _, likeDto ->
                    updateLikeStateById?.invoke(likeDto)
                    ArticleListUtils.applyLike(itemList, article, likeDto)
                }
                // Pushes the request into likeState, which the collector from init then sends.
                LikeUtils.like(
                    userLikeState,
                    likeState,
                    viewModelScope
                )
            }
        }
    }

    class Comment : CommentListFragment<Comment.CommentViewModel, CommentItem>() {
        private val name = "FollowedEventListFragment_Comment"
        override val viewModel: CommentViewModel by viewModels()

        /**
         * While either tip is showing, taps that would open details or image previews are ignored.
         */
        private val mergedTips = TooltipHelper()
        private val featuredTips = FeaturedTipsHelper()
        override val listAdapter by lazy {
            CommentListAdapter(
                this,
                viewLifecycleOwner,
                false,
            )
        }

        override fun getAnalyticsScreenName(): String {
            return "Homepage_Following_CommentDetails"
        }

        override fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {
            if (featuredTips.isShown || mergedTips.shown) return
            super.jumpToArticleDetailPage(article, position)
        }

        override fun jumpToCommentDetailPage(threadId: Long?, commentId: Long?, replyId: Long?) {
            if (featuredTips.isShown || mergedTips.shown) return
            // A comment page needs both the thread and comment ids; the reply id is passed only
            // when present.
            if (threadId == null || commentId == null) return

            // The route gets key_from_outside set to true, plus the comment, article and optional
            // reply ids.
            TheRouter.build("circle/comment").apply {
                withLong("key_comment_id", commentId)
                withLong("key_article_id", threadId)
                withBoolean("key_from_outside", true)
                replyId?.let { withLong("key_reply_id", it) }
            }.navigation(requireActivity())
        }

        override fun showFeaturedTips(view: View) {
            featuredTips.show(view)
        }

        override fun showMergedDiscussionTips(view: View) {
            mergedTips.show(view)
        }

        override fun viewLargerImage(attachment: AttachmentInfoDTO, image: ImageView) {
            if (featuredTips.isShown || mergedTips.shown) return
            if (attachment == null) return
            // The single attachment is wrapped in a one-item list and previewed from index 0.
            ArticleNavigator.previewImages(
                requireActivity(),
                listOf(attachment),
                image,
                0,
            )
        }

        class CommentViewModel(
            private val repository: FollowedEventRepository
        ) : FollowedEventListViewModel<CommentItem>(repository) {

            /**
             * The timestamp stamped on every comment item; it changes only when a fresh older load
             * starts.
             */
            private var loadTime: Long = System.currentTimeMillis()

            protected override fun getPageKey(data: CommentItem?): Long? {
                return data?.cursorId
            }

            override suspend fun fetchPage(
                queryKey: Long?,
                older: Boolean
            ) = run {
                // A null key on an older fetch means a load from the top, so the timestamp is
                // renewed; later pages and newer fetches keep the earlier value.
                if (older && queryKey == null) {
                    loadTime = System.currentTimeMillis()
                }
                repository.getFollowedUserComments(
                    queryKey,
                    if (older) FollowedEventRepository.Direction.BACKWARDS
                    else FollowedEventRepository.Direction.FORWARD
                )
            }

            override suspend fun fetchUnread(unreadInfo: UnreadInfo) =
                repository.getUnreadUserComments(unreadInfo.articleId, unreadInfo.count)

            /**
             * Each comment gets the current loadTime before being wrapped in a row item for the
             * adapter.
             */
            override fun transformItems(list: List<CommentItem>): List<CommentRowItem> =
                list.mapTo(mutableListOf()) {
                    it.currentTime = loadTime
                    CommentRowItem(it)
                }
        }
    }

    private companion object {
        /**
         * Tag used when logging errors from the result observers.
         */
        private const val TAG = "FollowedEventListFragment"
    }
}
