/*
 * Base for fragments that show a paged list of circle threads, fed by a view model and kept
 * current through app-wide LiveDataBus events. onCreate asks the view model for the first page
 * before any view exists. onViewCreated then sets up the list, the refresh and state-view
 * listeners, the result observer, the bus observers and the adapter, and only then calls loadData.
 * Each result is a pair of a refresh flag and a LoadResult: a success rebuilds the sort header and
 * the list from the view model, while error or empty either switches the state view or clears the
 * list. Most CircleFragmentActions callbacks use the interface defaults; a few route or log
 * directly.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CirclesBaseViewModel
import com.oplus.community.common.BaseApp
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.ExploreTab
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.entity.PopularItem
import com.oplus.community.common.entity.SmallBanner
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.ui.architecture.BaseVideoFragment
import com.oplus.community.common.ui.widget.SpacingDecoration
import com.oplus.community.common.utils.EventLogger
import com.oplus.community.common.utils.OwnerChecker
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.util.ArticleUtils
import router.Router
import com.dalreren.perftest.LoadResult
import databinding.FragmentCirclesBinding
import extensions.applyListDefaults
import com.dalreren.perftest.CommonAdapterHelper
import threads.ThreadsListAdapter
import actions.CircleFragmentActions
import feed.Banner
import com.dalreren.perftest.VideoActionListener

abstract class CirclesBaseFragment<VM : CirclesBaseViewModel> : BaseVideoFragment<FragmentCirclesBinding>(),
    CircleFragmentActions {
    /**
     * Assigned in initThreadsList. The bus observers and like() use it; they are registered
     * earlier, but LiveData only delivers once the view lifecycle is started, which is after
     * onViewCreated returns.
     */
    private lateinit var threadsListAdapter: ThreadsListAdapter

    /**
     * LayoutId
     */
    override fun getLayoutId() = R.layout.fragment_circles

    /**
     * Set in initThreadsList, so it must run before loadData or setThreadsData; onViewCreated
     * keeps that order.
     */
    protected lateinit var commonAdapterHelper: CommonAdapterHelper


    /**
     * Read from onCreate through loadInitialData, so subclasses must make it available before the
     * view is created.
     */
    abstract val viewModel: VM

    /**
     * Bus key whose event scrolls the list to the top. Subclasses may override it to listen to a
     * different tab's event.
     */
    protected open val discoverClickToTopEvent: String = "event_discover_click_to_top"

    /**
     * Used as screen_name in the thread-entry log and passed to the profile route; entryPosition
     * is used in both places too.
     */
    protected open val screenName: String = "Homepage_MyCircleDetails"

    protected open val entryPosition: String = "MyCircleDetails_CardPublishUserArea"

    /**
     * Hook run last in initThreadsList, after the adapter is bound to the helper.
     */
    protected open fun onListInitialized() {

    }

    /**
     * Runs from onCreate, once per fragment instance rather than once per view. Its result reaches
     * the UI through the observer set up in initObserver.
     */
    protected open fun loadInitialData() {
        viewModel.loadFirstPage()
    }

    /**
     * Init observer
     */
    @CallSuper
    protected open fun initObserver() {
        // result.first is the refresh flag and result.second is the LoadResult.
        viewModel.resultLiveData().observe(viewLifecycleOwner) { result ->
            val listLoadResult = result.second
            val isRefresh = result.first
            // The pull-to-refresh spinner stops for any finished result, whether success, error or
            // empty.
            if (listLoadResult !is LoadResult.Loading) {
                mBinding.refreshLayout.finishRefresh()
            }
            // Error shows state 5 and Empty shows state 0, but only when the list holds no items;
            // see showState.
            when (listLoadResult) {
                is LoadResult.Error -> showState(5)
                is LoadResult.Empty -> showState(0)
                is LoadResult.Success -> {
                    val isLastPage = listLoadResult.data.isLastPage
                    onThreadsLoaded(isRefresh, isLastPage)
                    viewModel.consumeLoadResult()
                }
                is LoadResult.Loading -> {

                }
            }
        }
    }

    /**
     * Updates the sort header first, then the list, which scrolls to the top on refresh, then sets
     * state 4. For the footer: if the view model reports another page, load-more is reset; else if
     * isLastPage, "no more data" shows; otherwise the footer is left as it is. Example:
     * hasNextPage false and isLastPage true gives showNoMoreData, then setLastPage(true).
     */
    protected open fun onThreadsLoaded(refresh: Boolean, isLastPage: Boolean) {
        setThreadsSortData()
        setThreadsData(refresh)
        mBinding.stateView.setState(4)
        if (viewModel.hasNextPage()) {
            commonAdapterHelper.resetLoadMore()
        } else if (isLastPage) {
            commonAdapterHelper.showNoMoreData()
        }
        viewModel.setLastPage(isLastPage)
    }

    /**
     * Called after the sort panel closes, so that the list reloads under the newly chosen sort.
     */
    protected open fun reloadViewModelData() {
        viewModel.refresh()
    }

    /**
     * The state view is switched only when no items exist; with data the list is cleared
     * instead. Either way, the result is consumed so it is not handled twice.
     */
    private fun showState(state: Int) {
        // The sort header is rebuilt even on error or empty, so it stays visible above the state
        // view or the cleared list.
        setThreadsSortData()
        if (!viewModel.hasData()) {
            mBinding.stateView.setState(state)
        } else {
            commonAdapterHelper.clearList()
        }
        viewModel.consumeLoadResult()
    }

    /**
     * Payloads are checked only loosely: a non-Long or non-Pair payload is ignored, but a Pair
     * with other element types fails the casts below.
     */
    protected open fun observeBusEvents() {
        LiveDataBus.get("event_article_delete_or_block")
            .observe(viewLifecycleOwner) {
                if (it is Long) {
                    // The view model drops the article, then the list is rebuilt without refresh,
                    // so the scroll position is kept.
                    viewModel.onArticleDeleted(it) { setThreadsData() }
                }
            }
        LiveDataBus.get("event_article_like_change")
            .observe(viewLifecycleOwner) { event ->
                if (event is Pair<*, *>) {
                    // Pair of article id and new liked flag; the flag may be null.
                    threadsListAdapter.updateLike(
                        event.first as Long,
                        event.second as Boolean?,
                    )
                }
            }
        LiveDataBus.get("event_article_comment_change")
            .observe(viewLifecycleOwner) { event ->
                if (event is Pair<*, *>) {
                    // Pair of article id and new comment count.
                    threadsListAdapter.updateCommentCount(
                        event.first as Long,
                        event.second as Long,
                    )
                }
            }
        LiveDataBus.get(discoverClickToTopEvent).observe(viewLifecycleOwner) {
            // Only the visible fragment reacts; hidden fragments listening to the same key ignore
            // it.
            if (isVisible) {
                mBinding.list.scrollToPosition(0)
            }
        }
        LiveDataBus.get("event_exit_full_screen_video").observe(viewLifecycleOwner) {
            exitFullScreen()
        }
        LiveDataBus.get("event_update_all_thread_list").observe(viewLifecycleOwner) {
            // Reloads whether or not this fragment is visible.
            loadData()
        }
        LiveDataBus.get("event_edit_article").observe(viewLifecycleOwner) {
            if (isVisible) {
                // The as? cast passes null to the view model when the payload is not a Long.
                viewModel.onArticleEdited(it as? Long) { loadData() }
            }
        }
    }

    private fun initRecyclerView() {
        mBinding.list.addItemDecoration(
            SpacingDecoration(requireContext(), 1)
                .setSpacing(2),
        )
        mBinding.list.applyListDefaults()
    }

    /**
     * Load data
     *
     * @param isShowLoading whether the loading state is shown first
     */
    @CallSuper
    protected open fun loadData(isShowLoading: Boolean = false) {
        if (isShowLoading) {
            mBinding.stateView.setState(2)
        }
        commonAdapterHelper.startLoading()
    }

    private fun initListeners() {
        mBinding.stateView.setLoginIn {
            // Login is requested over the bus rather than by opening a screen here.
            LiveDataBus.get("event_home_to_login").post(Unit)
        }
        mBinding.stateView.setEmptyRetry { loadData(isShowLoading = true) }
        mBinding.stateView.setErrorRetry { loadData(isShowLoading = true) }
        mBinding.refreshLayout.setEnableRefresh(true)
        // The refresh layout's own load-more is disabled because paging goes through the helper's
        // callback in initThreadsList.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            (parentFragment as? DiscoverFragment)?.refreshTab()
            loadData()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initThreadsList must come before loadData, which uses commonAdapterHelper.
        initRecyclerView()
        initListeners()
        initObserver()
        observeBusEvents()
        initThreadsList()
        loadData()
    }

    override fun getLoadState(): Int {
        // Like most overrides below, it calls the CircleFragmentActions default explicitly.
        return super<CircleFragmentActions>.getLoadState()
    }

    override fun getAnalyticsScreenName(): String {
        return "Homepage_MyCircleDetails"
    }

    override fun getVideoActionListener(): VideoActionListener? {
        return defaultVideoActionListener()
    }

    override fun handleLink(url: String?, title: String?) {
        super<CircleFragmentActions>.handleLink(url, title)
    }

    override fun handleRecommendedUsersAction(position: Int) {
        super<CircleFragmentActions>.handleRecommendedUsersAction(position)
    }

    override fun handleBanner(banner: Banner?, position: Int) {

        super<CircleFragmentActions>.handleBanner(banner, position)
    }

    override fun handleExploreTab(exploreTab: ExploreTab?, position: Int) {
        super<CircleFragmentActions>.handleExploreTab(exploreTab, position)
    }

    override fun handlePopular(popularItem: PopularItem?, position: Int) {
        super<CircleFragmentActions>.handlePopular(popularItem, position)
    }

    override fun handleSmallBanner(smallBanner: SmallBanner?, position: Int) {
        super<CircleFragmentActions>.handleSmallBanner(smallBanner, position)
    }

    override fun handleCircleRecommend(circleRecommend: CircleInfoDTO?, position: Int) {
        super<CircleFragmentActions>.handleCircleRecommend(circleRecommend, position)
    }

    override fun handleFollowForArticle(articleId: Long, position: Int, callback: (LoadResult<Boolean>) -> Unit) {
        super<CircleFragmentActions>.handleFollowForArticle(articleId, position, callback)

    }

    override fun handleUnFollowForArticle(articleId: Long, position: Int, callback: (LoadResult<Boolean>) -> Unit) {
        super<CircleFragmentActions>.handleUnFollowForArticle(articleId, position, callback)
    }

    override fun gotoLogin() {
        super<CircleFragmentActions>.gotoLogin()
    }

    override fun jumpToProfile(userId: Long) {
        super<CircleFragmentActions>.jumpToProfile(userId)
    }

    override fun jumpToTopicDetail(topicItem: TopicItem?) {
        super<CircleFragmentActions>.jumpToTopicDetail(topicItem)
    }

    override fun jumpToTopicList() {
        super<CircleFragmentActions>.jumpToTopicList()
    }

    override fun jumpToCirclePlazaPage(circleInfo: CircleInfoDTO?, position: Int) {
        // A missing circle opens the plaza with id -1.
        Router.openCirclePlaza(requireContext(), circleInfo?.id ?: -1)
    }

    override fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {
        Router.openArticleDetail(requireContext(), article.id, article.circleId)
        // Log parameters start from the article's own, then add screen_name, topic only when the
        // article has one, entry_position, and a 1-based position. For example, adapter position 0
        // is logged as 1. The list is spread into the vararg.
        EventLogger.logEvent(
            "logEventClickThreadEntry",
            *ArticleUtils.buildLogParams(article).apply {
                add("screen_name" to screenName)
                ArticleUtils.topicName(article)?.let { add("topic" to it) }
                add("entry_position" to entryPosition)
                add("position" to position + 1)
            }.toTypedArray(),
        )
    }

    override fun jumpToCommentDetailPage(articleId: Long?, commentId: Long?, type: Long?) {
        super<CircleFragmentActions>.jumpToCommentDetailPage(articleId, commentId, type)
    }

    override fun jumpToOtherProfile(userId: Long, articleId: Long) {
        // The current user's own profile is opened through a bus event; other users' profiles open
        // by route with this screen's analytics names.
        if (OwnerChecker.isOwner(userId)) {
            LiveDataBus.get("event_jump_to_owner_profile").post(Unit)
        } else {
            Router.openProfile(
                requireContext(),
                userId,
                screenName,
                entryPosition,
            )
        }
    }

    override fun refreshUi() {
        super<CircleFragmentActions>.refreshUi()
    }

    override fun like(article: CircleArticle) {
        // Stops when interceptLogin returns true.
        if (Router.interceptLogin()) return
        viewModel.likeArticle(article) {
            // View.post runs the adapter update on the UI thread, using the id and liked flag of
            // the article the view model returns.
            mBinding.root.post {
                threadsListAdapter.updateLike(it.id, it.isLiked)
            }
        }
    }

    override fun viewLargerImage(article: CircleArticle, image: ImageView?, position: Int) {
        // Opens the preview over all of the article's attachments, starting at the tapped index.
        Router.openImagePreview(requireActivity(), article.attachments, image, position)

    }

    override fun viewLargerImage(dto: AttachmentInfoDTO?, view: ImageView?) {
        super<CircleFragmentActions>.viewLargerImage(dto, view)
    }

    /**
     * Hook for a new sort choice; by default only the header changes.
     */
    protected open fun applySortType(sortType: ThreadsSortBean) {
        setThreadsSortData(sortType)
    }

    override fun handleSortType(view: ConstraintLayout?, currentThreadsSortBean: ThreadsSortBean?) {
        // Nothing happens without an anchor view and a current sort.
        if (view == null || currentThreadsSortBean == null) return
        // On dismiss start, the list is emptied (isEmpty=true) and scrolled to the top with
        // loading shown. On dismiss finish, the refreshing flag blocks the load-more callback
        // while, after 50 ms, loading restarts and the view model reloads.
        viewModel.showSortPanel(
            view,
            currentThreadsSortBean,
            onSelected = { applySortType(it) },
            onDismissStart = {
                setThreadsData(refresh = true, isEmpty = true)
                commonAdapterHelper.setLoadingState(true)
            },
            onDismissFinish = {
                viewModel.setRefreshing(true)
                mBinding.list.postDelayed({
                    commonAdapterHelper.startLoading()
                    reloadViewModelData()
                    viewModel.setRefreshing(false)
                }, 50)
            },
        )
    }

    override fun hasDisplaySortLabel(): Boolean {
        return super<CircleFragmentActions>.hasDisplaySortLabel()
    }

    override fun isEmpty(src: String?): Boolean {
        return super<CircleFragmentActions>.isEmpty(src)
    }

    override fun onFollowStateUpdate(update: FollowState.Update) {
        super<CircleFragmentActions>.onFollowStateUpdate(update)
    }

    /**
     * 设置 threads 排序
     */
    protected open fun setThreadsSortData(sortType: ThreadsSortBean? = null, isEmpty: Boolean = false) {
        mBinding.setSortType(sortType ?: viewModel.defaultSortType())
        mBinding.setFragment(this)
    }

    override fun onStart() {
        super.onStart()
        // The background flag is app-wide and is cleared here. After a return from the background,
        // only the first fragment to start reloads, 100 ms later.
        if (BaseApp.instance().isBackground) {
            BaseApp.instance().isBackground = false
            mBinding.list.postDelayed({
                loadData()
            }, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadInitialData()
    }

    /**
     * 加载下一页
     */
    protected open fun loadNextPage() {
        viewModel.loadMore()
    }

    /**
     * 初始化 ListView
     */
    private fun initThreadsList() {
        // The load-more callback does nothing while a refresh or a load-more is already running,
        // which keeps page requests from overlapping.
        val commonAdapterHelper = CommonAdapterHelper(mBinding.list, false, null, {
            if (!viewModel.isRefreshing() && !viewModel.isLoadingMore()) loadNextPage()
        })
        this.commonAdapterHelper = commonAdapterHelper
        // Order: create the adapter, run the onAdapterCreated hook, bind it to the helper, then
        // run onListInitialized.
        threadsListAdapter = createThreadsListAdapter()
        onAdapterCreated()
        commonAdapterHelper.bindAdapter(threadsListAdapter)
        onListInitialized()
    }

    protected open fun onAdapterCreated() {
    }

    protected open fun createThreadsListAdapter(): ThreadsListAdapter {
        // The fragment is passed as the adapter's action handler, so item taps come back to the
        // overrides above.
        return ThreadsListAdapter(viewLifecycleOwner, this)
    }

    /**
     * 设置 ListView 数据
     */
    protected fun setThreadsData(refresh: Boolean = false, isEmpty: Boolean = false) {
        // On refresh, loading restarts and a runnable goes along with the new list to scroll to
        // the top. Otherwise no runnable is passed.
        val callback = if (refresh) {
            commonAdapterHelper.startLoading()
            Runnable {
                mBinding.list.scrollToPosition(0)
            }
        } else {
            null
        }
        // isEmpty is passed through to the view model, which builds the list the adapter shows.
        val threadsList = viewModel.buildThreadsList(isEmpty)
        threadsListAdapter.submitList(threadsList, callback)
    }

    override fun onFullScreenChanged(isFullScreen: Boolean) {
        // Shares the full-screen video state with other bus listeners.
        LiveDataBus.get("event_state_full_screen_video").post(isFullScreen)
    }

    companion object
}
