/*
 * Shows the user's followed activity as a paged list with pull-to-refresh, a load-more footer and
 * a shared empty/login state view, with nested variants for articles and comments. Each variant
 * supplies its own PagedViewModel and ListAdapter, and the base class drives the adapter's paging
 * controller and the refresh layout from that model's pageState and newEventState. Lists arriving
 * on newEventList are handed to the activity-scoped FollowedEventViewModel as a deferred action,
 * and a reload is queued three seconds later. Login and logout bus events switch the page between
 * loading and the logged-out empty state.
 */
package com.ixlalor.community.circle.ui.fragment

import adapter.ArticleAdapter
import adapter.CommentAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlalor.community.bus.LiveDataBus
import com.ixlalor.community.circle.R
import com.ixlalor.community.circle.ui.viewmodel.FollowedEventViewModel
import com.ixlalor.community.common.architecture.BaseBindingFragment
import com.oplus.community.common.ui.view.VideoPlayerView
import common.CommonRepository
import commonbinding.EmptyStateBinding
import config.AppConfig
import data.CursorPage
import data.UnreadInfo
import databinding.FragmentFollowedEventListBinding
import item.ArticleUiMapper
import com.dalreren.perftest.CommentItem
import kotlinx.coroutines.flow.MutableStateFlow
import list.ListAdapter
import listener.ArticleActionListener
import loadmore.PagingController
import model.CircleArticle
import model.CircleComment
import model.ImageUrlModel
import navigation.CircleNavigator
import paging.NoDataException
import paging.PagedViewModel
import refresh.RefreshLayoutEvent
import repository.EventRepository
import repository.EventRepository.PageDirection
import resource.Resource
import router.Router
import util.AccountUtils
import util.ArticleUpdate
import util.EventChannel
import util.mLogger
import video.VideoController
import video.VideoItem
import widget.GridSpacingDecoration
import widget.ReloadConfig

/**
 * VM is the per-fragment paged model and D its item type; listener callbacks from
 * ArticleActionListener come from the adapters built in the nested variants.
 */
abstract class FollowedEventListFragment<VM, D> : BaseBindingFragment<FragmentFollowedEventListBinding>(), ArticleActionListener where VM : PagedViewModel<D> {

    /**
     * Must be inflated in initEmptyView before loadData or any state observer runs, since
     * updateEmptyState writes to it, including on the not-logged-in path of the very first load.
     */
    private lateinit var emptyViewBinding: EmptyStateBinding

    /**
     * Scoped to the activity, so the new-event action set here is visible to the host and any
     * sibling fragment.
     */
    private val viewModel by activityViewModels<FollowedEventViewModel>()

    /**
     * Main-looper handler used only to delay refreshRunnable; onDestroyView removes it so a queued
     * reload does not fire for a dead view.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable {
        reloadFromHandler(this)
    }

    /**
     * Open so the article variant can add like and comment events while keeping the login events
     * registered here.
     */
    protected open fun observeBusEvents() {
        LiveDataBus.get("event_user_login_success").observe(viewLifecycleOwner) { onLoginSuccess(this,it) }
        LiveDataBus.get("event_user_login_out").observe(viewLifecycleOwner) { onLoginOut(this,it) }
    }

    /**
     * Builds views and paging before observers are attached, so early LiveData values find the
     * adapter and empty view ready.
     */
    override fun onViewInflated() {
        initViews()

        observeViewModel()
    }

    protected open fun observeViewModel() {
        // This observer is tied to the view lifecycle, so it is removed with a destroyed view;
        // onListChanged checks the view lifecycle state before touching it.
        getViewModel().newEventList.observe(viewLifecycleOwner) {
            onListChanged(this,it)
        }

        getViewModel().pageState.observe(viewLifecycleOwner) {
            onFollowedStateChanged(this,it)
        }
        getViewModel().newEventState.observe(viewLifecycleOwner) {
            onEventStateChanged(this,it)
        }
    }

    override fun getLayoutId() = R.layout.fragment_followed_event_list

    /**
     * Order matters: setupPaging and initEmptyView both read getAdapter(), and the empty view must
     * exist before observers or loadData can call updateEmptyState.
     */
    private fun initViews() {
        setupPaging()

        observeBusEvents()

        setupRecyclerView()

        initEmptyView()

        mBinding.refreshLayout.setOnRefreshListener { onRefresh(this,it) }
        // Load-more is handled by the adapter's paging controller, not by the refresh layout.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    private fun initEmptyView() {
        // Passing the RecyclerView as parent with attach false gives the view proper layout params
        // while the adapter takes ownership of it.
        emptyViewBinding = EmptyStateBinding.inflate(
            layoutInflater,
            mBinding.recyclerView, false
        )
        emptyViewBinding.retryButton.setOnClickListener { onEmptyLoginClick(this,it) }
        emptyViewBinding.loginButton.setOnClickListener { onLoginClick(it) }
        emptyViewBinding.loginText.text = requireContext().getString(R.string.nova_community_login_continue)
        // State 2 is also set by the login-success and retry handlers just before loading, and
        // here it is the state shown until the first result arrives.
        emptyViewBinding.setViewState(2)
        // Once enabled, clearing the list with setList(null) makes the adapter show this view
        // instead of rows.
        getAdapter().setUseEmpty(true)
        getAdapter().setEmptyView(emptyViewBinding.root)
    }

    /**
     * Load-more starts fully disabled; refreshData turns it on only after a successful page that
     * is not the last.
     */
    private fun setupPaging() {
        val paging = getAdapter().pagingController

        paging.setEnableLoadMore(false)
        paging.setAutoLoadMore(false)
        paging.setEnableLoadMoreIfNotFullPage(false)

        paging.setLoadMoreView(ReloadConfig().also { it.setOnRetryListener(ReloadCallback(paging)) })
        paging.setOnLoadMoreListener { onRefreshRequested(this) }
    }

    /**
     * Retry on the failed footer puts the paging controller back into its loading state.
     */
    private class ReloadCallback(private val paging: PagingController) : ReloadConfig.Listener {
        override fun onRetry() {
            paging.loadMoreToLoading()
        }
    }
    private fun setupRecyclerView() {
        mBinding.recyclerView.adapter = getAdapter()

        mBinding.recyclerView.addItemDecoration(
            GridSpacingDecoration(requireContext(), 1).setSkipCount(2)
        )
    }

    /**
     * A refresh resets paging only when isUser is true, then stops with state 4 if nobody is
     * logged in; a load-more (refresh false) skips both steps and goes straight to load.
     */
    private fun loadData(refresh: Boolean, isUser: Boolean = true) {
        if (refresh) {
            if (isUser) {
                getViewModel().resetPage()
            }
            if (!AppConfig.getInstance().isLogin()) {
                updateEmptyState(4)
                return
            }
        }
        // isUser is passed through, so a refresh triggered while already loading asks for
        // load(false) without a reset.
        getViewModel().load(isUser)
    }

    /**
     * true ends paging with the end footer; false enables manual and automatic load-more and
     * clears the loading footer.
     */
    private fun refreshData(complete: Boolean) {
        with(getAdapter()) {
            if (complete) {
                pagingController.loadMoreEnd()
            } else {
                pagingController.setEnableLoadMore(true)
                pagingController.setAutoLoadMore(true)
                pagingController.loadMoreComplete()
            }
        }
    }

    /**
     * mergeNewEvents returns the position to scroll to; the adapter is then given the whole merged
     * dataList, not only the new items.
     */
    private fun submitList(list: List<D>) {
        val result = getViewModel().mergeNewEvents(list)
        getAdapter().setList(getViewModel().dataList)
        mBinding.recyclerView.scrollToPosition(result)
    }

    /**
     * Starts the first load as a refresh, which resets the page and checks login.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        loadData(refresh = true)
    }

    override fun onResume() {
        super.onResume()

        getViewModel().onPageResume()
    }

    /**
     * Drops any reload queued by onListChanged before the view goes away.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(refreshRunnable)
        super.onDestroyView()
    }

    override fun onArticleClick(article: CircleArticle, position: Int) {
        CircleNavigator.toArticleDetail(requireContext(), article.articleId, article.type)
    }

    /**
     * Refresh stays enabled only for state 1; every other state locks pull-to-refresh and empties
     * the list so the empty view shows.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateEmptyState(state: Int) {
        mBinding.refreshLayout.setEnableRefresh(state == 1)
        emptyViewBinding.setViewState(state)
        getAdapter().setList(null)
    }

    protected abstract fun getAdapter(): ListAdapter

    protected abstract fun getViewModel(): VM

    /**
     * Exposes the activity-scoped model to the companion helpers.
     */
    protected fun getEventViewModel() = viewModel

    /**
     * Article feed variant: adds like handling, video playback delegation and like/comment-count
     * bus updates to the base list behaviour.
     */
    class Article: ArticleListFragment<Article.ViewModel, CircleArticle>() {
        private val tag = "FollowedEventListFragment_Article"
        private var videoController = VideoController()
        private val viewModel by viewModels<ViewModel>()

        /**
         * Lazy because it needs viewLifecycleOwner, which exists only after the view is created.
         */
        private val articleAdapter by lazy {
            ArticleAdapter(viewLifecycleOwner, this)
        }

        /**
         * Pages followed articles by cursor and routes like toggles through EventChannel, so the
         * UI is updated through articleUpdates.
         */
        class ViewModel(repository: EventRepository, commonRepository: CommonRepository) : PagedViewModel<CircleArticle>(repository) {
            private val eventRepository = repository
            private val articleUpdateData = MutableLiveData<ArticleUpdate>()
            private val articleUpdates: LiveData<ArticleUpdate> = articleUpdateData

            /**
             * Starts as null; EventChannel.collectUpdates in init consumes it for the whole
             * viewModelScope.
             */
            private val updateFlow = MutableStateFlow<ArticleUpdate?>(null)

            init {
                EventChannel.collectUpdates(
                    viewModelScope,
                    updateFlow,
                    commonRepository
                )
            }

            /**
             * older maps to BACKWARDS and newer to FORWARD, with the cursor of a boundary item as
             * the key, or null when there is none.
             */
            override suspend fun fetchPage(queryKey: Long?, older: Boolean) = eventRepository.getFollowedArticles(queryKey, if (older) PageDirection.BACKWARDS else PageDirection.FORWARD)

            override fun getQueryKey(data: CircleArticle?): Long? {
                return data?.cursor
            }

            override suspend fun clearUnread(unreadInfo: UnreadInfo) = eventRepository.clearArticleUnread(unreadInfo.startId, unreadInfo.endId)

            /**
             * Sets circleMissing on the source item as a side effect, and drops any item the
             * mapper turns into null.
             */
            override fun mapItems(list: List<CircleArticle>): List<Any> {
                return list.mapNotNull { item ->
                    item.circleMissing = item.circleInfo == null
                    ArticleUiMapper.toItem(item)
                }
            }


            /**
             * Builds the toggled state: liked with 10 likes becomes unliked with 9, while not
             * liked with 10 becomes liked with 11.
             */
            fun likeArticle(circleArticle: CircleArticle){
                //点赞
                val articleUpdate = ArticleUpdate(
                    circleArticle.articleId,
                    circleArticle.circleInfo?.id,
                    !circleArticle.isLiked,
                    if (circleArticle.isLiked) circleArticle.likeCount - 1 else circleArticle.likeCount + 1,
                    circleArticle.isFollowed,
                    circleArticle.circleInfo?.name,
                    circleArticle.title,
                    AccountUtils.isCurrentUser(circleArticle.user?.id)
                ) { articleUpdateData.postValue(it) }
                // The callback given to ArticleUpdate posts what it receives to articleUpdateData;
                // postValue lets that happen off the main thread.
                EventChannel.emitUpdate(
                    articleUpdate, updateFlow, viewModelScope
                )
            }

            fun getArticleUpdates() = articleUpdates
        }

        override fun getViewModel(): ViewModel = viewModel

        override fun onCircleClick(article: CircleArticle, position: Int) {
            CircleNavigator.toCircle(requireContext(), article.circleId)
        }

        override fun onVideoItemBind(item: VideoItem) {
            videoController.onItemBind(item)
        }

        override fun onVideoItemChanged(item: VideoItem, playing: Boolean) {
            videoController.onItemChanged(item, playing)
        }

        override fun onVideoDetached(player: VideoPlayerView) {
            videoController.onVideoDetached(player)
        }

        override fun onVideoStateChanged(player: VideoPlayerView, playing: Boolean) {
            videoController.onVideoStateChanged(player, playing)
        }

        override fun onImageClick(article: CircleArticle, image: ImageView, position: Int) {
            CircleNavigator.previewImages(requireActivity(), article.images?.first, image, position)
        }

        /**
         * Adds the like-update observer after the base observers so adapter rows reflect like
         * toggles.
         */
        override fun observeViewModel() {
            super.observeViewModel()
            viewModel.getArticleUpdates().observe(viewLifecycleOwner) {
                onArticleUpdate(this,it)
            }
        }


        override fun observeBusEvents() {
            super.observeBusEvents()
            LiveDataBus.get("event_article_like_change").observe(viewLifecycleOwner) {
                onArticleLikeChanged(this,it)
            }
            LiveDataBus.get("event_article_comment_change").observe(viewLifecycleOwner) {
                onArticleCommentChanged(this,it)
            }
        }

        /**
         * Back is consumed only to leave full-screen video; otherwise it falls through to the
         * normal handling.
         */
        override fun onBack(): Boolean {
            return if (videoController.isFullScreen()) {
                videoController.exitFullScreen()

                true
            } else {
                super.onBack()
            }
        }

        override fun onLikeClick(article: CircleArticle) {
            // If a login screen is opened instead, the like is not sent.
            if (CircleNavigator.goLoginIfNeeded()) return
            viewModel.likeArticle(article)
        }

        override fun getAdapter(): ListAdapter {
            return articleAdapter
        }

        private fun getArticleAdapter() = articleAdapter

        private fun onArticleUpdate(article: Article, it: ArticleUpdate) {
            article.getArticleAdapter().updateLike(it.articleId, it.isLike)
        }

        /**
         * Expects a Pair of (article id as a Number, liked flag); any other payload type is
         * ignored.
         */
        private fun onArticleLikeChanged(article: Article, it: Any?) {
            val event = it as? Pair<*, *>
            if (event != null) {
                article.getArticleAdapter().updateLike((event.first as Number).toLong(), event.second as Boolean?)
            }
        }

        /**
         * Expects a Pair of (article id, comment count), both as Numbers, and ignores other
         * payload types.
         */
        private fun onArticleCommentChanged(article: Article, it: Any?) {
            val event = it as? Pair<*, *>
            if (event != null) {
                article.getArticleAdapter().updateCommentCount((event.first as Number).toLong(), (event.second as Number).toLong())
            }
        }
    }



    /**
     * Comment feed variant: pages followed comments and opens the comment screen or a single image
     * preview.
     */
    class Comment : CommentListFragment<Comment.ViewModel, CircleComment>() {
        private val tag = "FollowedEventListFragment_Comment"
        private val viewModel by viewModels<ViewModel>()

        /**
         * Lazy because it needs the view lifecycle owner and the view model, and is first read
         * during view setup.
         */
        private val commentAdapter: CommentAdapter by lazy {
            CommentAdapter(this, viewLifecycleOwner, getViewModel())
        }

        class ViewModel(repository: EventRepository) : PagedViewModel<CircleComment>(repository) {
            private val eventRepository = repository
            /**
             * Time of the last top-of-list load, read through getLoadTime.
             */
            private var loadTime = System.currentTimeMillis()

            override fun getQueryKey(data: CircleComment?): Long? {
                return data?.cursor
            }

            override suspend fun fetchPage(queryKey: Long?, older: Boolean) = run {
                // An older-direction fetch with no cursor is a load from the top, so the load time
                // is reset only then.
                if (older && queryKey == null) {
                    loadTime = System.currentTimeMillis()
                }
                eventRepository.getFollowedComments(queryKey, if (older) PageDirection.BACKWARDS else PageDirection.FORWARD)
            }

            /**
             * Each comment is wrapped one-to-one, so nothing is dropped.
             */
            override fun mapItems(list: List<CircleComment>): List<Any> {
                return list.map { CommentItem(it) }
            }

            override suspend fun clearUnread(unreadInfo: UnreadInfo) = eventRepository.clearCommentUnread(unreadInfo.startId, unreadInfo.endId)

            fun getLoadTime() = loadTime
        }

        override fun getViewModel(): ViewModel {
            return viewModel
        }

        override fun getAdapter(): ListAdapter {
            return getCommentAdapter()
        }

        private fun getCommentAdapter() = commentAdapter

        /**
         * Navigation needs both the article id and the comment id, and the reply id is added only
         * when present; otherwise the click does nothing.
         */
        override fun onCommentClick(threadId: Long?, commentId: Long?, replyId: Long?) {
            if (threadId != null && commentId != null) {
                val builder = Router.build("circle/comment")
                    .withLong("key_comment_id", commentId).withLong("key_article_id", threadId)
                    .withBoolean("key_from_outside", true)
                if (replyId != null) {
                    builder.withLong("key_reply_id", replyId)
                }

                builder.navigation(requireActivity())
            }
        }

        /**
         * Previews just this one image at index 0; a null URL does nothing.
         */
        override fun onCommentImageClick(imageUrl: ImageUrlModel?, image: ImageView) {
            imageUrl?.let {
                CircleNavigator.previewImages(requireActivity(), listOf(it), image, 0)
            }
        }
    }
    /**
     * Helpers take the fragment as a parameter so the lambdas in the class only forward to them.
     */
    private companion object {
        private fun onLoginSuccess(fragment: FollowedEventListFragment<*, *>, it: Any?) {
            fragment.emptyViewBinding.setViewState(2)
            fragment.loadData(refresh = true)
        }
        private fun onLoginOut(fragment: FollowedEventListFragment<*, *>, it: Any?) {
            fragment.updateEmptyState(4)
        }

        private fun onEmptyLoginClick(fragment: FollowedEventListFragment<*, *>, it: View) {
            fragment.emptyViewBinding.setViewState(2)
            fragment.loadData(refresh = true)
        }

        private fun onLoginClick(it: View) {
            LiveDataBus.get("event_home_to_login").post(Unit)
        }

        /**
         * Load-more listener: fetches the next page without a reset or a login check.
         */
        private fun onRefreshRequested(fragment: FollowedEventListFragment<*, *>) {
            fragment.loadData(refresh = false)
        }

        /**
         * If a load is already running, isUser becomes false, so the page is not reset under it.
         */
        private fun onRefresh(fragment: FollowedEventListFragment<*, *>, it: RefreshLayoutEvent) {
            fragment.loadData(refresh = true, isUser = !fragment.getViewModel().isLoading)
        }

        /**
         * Handles newEventState: an empty result gives state 3, a failure gives state 0, and a
         * success shows either the no-event message or a diff update.
         */
        private fun onEventStateChanged(
            fragment: FollowedEventListFragment<*, *>,
            it: Resource<*>
        ) {
            // Only final states stop the refresh spinner.
            if (it !is Resource.Loading) fragment.mBinding.refreshLayout.finishRefresh()

            if (it is Resource.Empty) {
                fragment.updateEmptyState(3)
            } else if (it is Resource.Failure) {
                mLogger.d("FollowedEventListFragment","error",it.error)

                fragment.updateEmptyState(0)
            } else if (it is Resource.Success<*>) {
                fragment.mBinding.refreshLayout.setEnableRefresh(true)
                if (fragment.getViewModel().dataList.isEmpty()) {
                    fragment.emptyViewBinding.emptyText.text = fragment.getString(R.string.nova_community_text_no_event)
                    fragment.updateEmptyState(1)
                } else {

                    // Diffing keeps the current rows and scroll position when the merged list
                    // changes.
                    fragment.getAdapter().setDiffList(fragment.getViewModel().dataList)
                }
            }
        }

        /**
         * Offers new events to the shared model as an action and queues a reload; while not
         * resumed, incoming lists are ignored.
         */
        private fun <D> onListChanged(fragment: FollowedEventListFragment<*, D>, it: List<D>?) {
            // Also guards against a view lifecycle that is not active when the observer fires.
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                    Lifecycle.State.RESUMED)) {
                if (it == null || it.isEmpty()) {
                    fragment.getEventViewModel().setNewEventAction(null)
                } else {
                    fragment.getEventViewModel().setNewEventAction {
                        fragment.submitList(it)
                    }

                    // Removing first keeps only one reload pending, so each new non-empty list
                    // restarts the three-second wait.
                    fragment.handler.removeCallbacks(fragment.refreshRunnable)
                    fragment.handler.postDelayed(fragment.refreshRunnable, 3000)
                }
            }
        }

        /**
         * Handles pageState, deciding between an empty state, a failed footer, or updating the
         * list and paging footer.
         */
        private fun onFollowedStateChanged(fragment: FollowedEventListFragment<*, *>, it: Resource<*>) {

            if (it !is Resource.Loading) fragment.mBinding.refreshLayout.finishRefresh()

            if (it is Resource.Empty) {
                fragment.updateEmptyState(3)
            } else if (it is Resource.Failure) {
                mLogger.d("FollowedEventListFragment","error",it.error)
                // NoDataException means there is nothing followed, shown as state 1 with the
                // no-following text; other errors depend on whether rows are already shown.
                when (it.error) {
                    is NoDataException -> {
                        fragment.emptyViewBinding.emptyText.text = fragment.getString(R.string.nova_community_text_no_following)
                        fragment.updateEmptyState(1)
                    }

                    else -> {
                        if (fragment.getAdapter().data.isEmpty()) {
                            //发生错误且列表数据为空
                            fragment.updateEmptyState(0)
                        } else {
                            // Keeps the rows already shown and shows the retry footer wired to
                            // ReloadCallback.
                            fragment.getAdapter().pagingController.loadMoreFail()
                        }
                    }
                }
            } else if (it is Resource.Success<*>) {
                fragment.mBinding.refreshLayout.setEnableRefresh(true)
                if (fragment.getViewModel().dataList.isEmpty()) {
                    fragment.emptyViewBinding.emptyText.text =
                        fragment.getString(R.string.nova_community_text_no_event)
                    fragment.updateEmptyState(1)
                } else {
                    val result = it.data as CursorPage<*>
                    val eventData = result.list

                    // A page at least as large as dataList replaces the list outright (a first
                    // page of 20 with 20 loaded), while a smaller one is diffed (a second page of
                    // 20 with 40 loaded); a null page list counts as 0.
                    if ((eventData?.size?: 0) >= fragment.getViewModel().dataList.size) {
                        fragment.getAdapter().setList(fragment.getViewModel().dataList)
                    } else {
                        fragment.getAdapter().setDiffList(fragment.getViewModel().dataList)
                    }
                    // isLastPage chooses between the end footer and enabling further loads.
                    fragment.refreshData(result.isLastPage)
                }
            }
        }

        /**
         * Runs from refreshRunnable three seconds after new events arrive.
         */
        private fun reloadFromHandler(fragment: FollowedEventListFragment<*, *>) {
            fragment.getViewModel().reload()
        }
    }
}
