/*
 * Renders an explore screen as one RecyclerView: four section adapters (banner, tabs, small
 * banner, topics) followed by a paged thread feed, all chained into a single CommonAdapterHelper
 * that also drives load more. onViewInflated wires the list, retry and refresh listeners, LiveData
 * and LiveDataBus observers and the adapters, then triggers the first refresh. ViewModel LiveData
 * results push rebuilt items into the adapters and pick the state layout, while bus events from
 * other screens patch likes, comments, deletions, edits and sort settings. Delayed main-thread
 * Runnables are each kept in a field so a repost cancels the older one, and onDestroyView removes
 * them all.
 */
package com.oplus.community.circle.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.LikeDto as ArticleLikeEvent
import com.dalreren.perftest.HiltExploreFragment
import com.dalreren.perftest.CircleBanner
import com.dalreren.perftest.CirclePiece
import com.dalreren.perftest.CircleTab
import com.dalreren.perftest.ArticleEventParams as DialogUtils
import com.dalreren.perftest.ExploreSectionAdapter as ExploreCircleAdapter
import com.dalreren.perftest.ExploreItemDecoration
import com.dalreren.perftest.ExploreSectionAdapter as ExplorePopularAdapter
import com.dalreren.perftest.ExplorePopularDTO
import com.dalreren.perftest.ExploreSectionAdapter as ExploreRecommendAdapter
import com.dalreren.perftest.ExploreThreadAdapter
import com.dalreren.perftest.ExploreSectionAdapter as ExploreUserAdapter
import com.dalreren.perftest.GlobalSettingInfo
import com.dalreren.perftest.LikedEventInfo
import com.dalreren.perftest.PopularTimer
import com.dalreren.perftest.ArticleNavigator as PublishDialogHelper
import com.dalreren.perftest.RecommendedUserHideStore
import com.dalreren.perftest.CommonAdapterHelper as RecyclerHelper
import com.dalreren.perftest.CircleRecommendHelper as ResultCacheDelegate
import com.dalreren.perftest.SiteSelectionHelper
import com.dalreren.perftest.ThreadsSortBinding2
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.SelfUserChecker as UserChecker
import com.dalreren.perftest.VideoActionListener
import com.dalreren.perftest.formatBannerKey
import com.dalreren.perftest.RecyclerViewHelper
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.ExploreViewModel
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.model.entity.CircleArticle
import com.therouter.TheRouter

/**
 * Implementing ThreadsViewModel lets updateSortLabel hand the fragment itself to the binding
 * through setViewModel, alongside the sort bean, and lets hasDisplaySortLabel be called on it.
 */
class ExploreFragment : HiltExploreFragment(), ThreadsViewModel {
    companion object

    /**
     * Adapters, helper and decoration are created while the view is set up and nulled in
     * onDestroyView, so they exist only as long as the view; every ?. call on them does nothing
     * outside that window.
     */
    private var bannerAdapter: ExplorePopularAdapter? = null
    private var tabAdapter: ExploreRecommendAdapter? = null
    private var smallBannerAdapter: ExploreCircleAdapter? = null
    private var topicAdapter: ExploreUserAdapter? = null
    private var threadAdapter: ExploreThreadAdapter? = null
    private var recyclerHelper: RecyclerHelper? = null
    private var itemDecoration: ExploreItemDecoration? = null
    /**
     * Each pending delayed task is kept so a new post can remove the previous one first and
     * onDestroyView can remove all four; without that, a queued scroll or reload could run against
     * a destroyed binding.
     */
    private var popularTimerTask: Runnable? = null
    private var scrollToFeedTask: Runnable? = null
    private var reloadTask: Runnable? = null
    private var scrollToTopTask: Runnable? = null
    /**
     * True only when a caller asked to display the label and a sort bean was available;
     * hasDisplaySortLabel returns it.
     */
    private var isDisplaySortLabel: Boolean = false
    /**
     * Limits the guide check in onResume to the first resume of this fragment instance.
     */
    private var hasResumed: Boolean = false
    private val viewModel: ExploreViewModel by viewModels<ExploreViewModel>()
    /**
     * Main-looper handler, so every delayed task in this class runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.fragment_explore

    override fun gotoLogin() {
        super.gotoLogin()
    }

    /**
     * Opens the article, then logs the click; position arrives zero-based and is logged one-based,
     * so the first card reports position 1.
     */
    override fun jumpToArticleDetailPage(article: CircleArticle, position: Int) {
        PublishDialogHelper.openArticle(
            requireContext(),
            article.id,
            article.type
        )
        // Starts from the common article event params and appends screen, topic only when one
        // resolves, entry and position, then the list is spread into logEvent as varargs.
        val mapOf = DialogUtils.buildEventParams(article).apply {
            add(Pair("screen_name", "Homepage_ExploreDetails"))
            DialogUtils.getTopicName(article)?.let {
                add(Pair("topic", it))
            }
            add(Pair("entry_position", "ExploreDetails_Card"))
            add(Pair("position", position + 1))
        }
        Analytics.logEvent("logEventClickThreadEntry", *mapOf.toTypedArray())
    }

    /**
     * requireActivity throws when the fragment is detached, so a tap arriving after detach is
     * dropped instead.
     */
    override fun viewLargerImage(article: CircleArticle, image: ImageView, position: Int) {
        if (isAdded) {
            PublishDialogHelper.previewImages(
                requireActivity(),
                article.attachments,
                image,
                position
            )
        }
    }

    /**
     * A null circle opens the plaza with id -1 and logs -1 together with a null name.
     */
    override fun jumpToCirclePlazaPage(circleInfo: CircleInfoDTO?, position: Int) {
        PublishDialogHelper.openCirclePlaza(requireContext(), circleInfo?.id ?: -1)
        Analytics.logEvent(
            "logEventCircleDetailEntry",
            Pair("screen_name", "Homepage_ExploreDetails"),
            Pair("circle_id", circleInfo?.id ?: -1),
            Pair("circle_name", circleInfo?.name),
            Pair("entry_position", "ExploreDetails_CardCirclePosition"),
            Pair("position", "ExploreDetails_CardCirclePosition")
        )
    }

    /**
     * For the current user no profile page is opened here; an app-wide event is posted for another
     * screen to act on.
     */
    override fun jumpToOtherProfile(userId: Long, articleId: Long) {
        if (UserChecker.isSelf(userId)) {
            LiveDataBus.getLiveEvent("event_jump_to_owner_profile").post(Unit)
        } else {
            PublishDialogHelper.openUserProfileWithSource(
                requireContext(),
                userId,
                "Homepage_MyCircleDetails",
                "MyCircleDetails_CardPublishUserArea"
            )
        }
    }

    override fun jumpToTopicDetail(topic: TopicItem) {
        PublishDialogHelper.openTopicDetail(requireContext(), topic, "Homepage_ExploreDetails")
    }

    override fun jumpToTopicList() {
        TheRouter.build("topic/list").navigation(context)
        Analytics.logEvent(
            "logEventViewAllTopics",
            Pair("screen_name", getAnalyticsScreenName()),
            Pair("button_name", "All topics")
        )
    }

    /**
     * Goes through openProfile, which sends the logged-in user to their own profile page.
     */
    override fun jumpToProfile(userId: Long) {
        openProfile(userId)
    }

    /**
     * A piece with no appLink does nothing.
     */
    override fun handleSmallBanner(exploreSmallBannerDTO: CirclePiece, position: Int) {
        exploreSmallBannerDTO.appLink?.let {
            UriParamParser.open(requireContext(), it)
        }
    }

    /**
     * The recommended-article event and navigation happen only for a non-empty link, but the
     * thread click event below is logged for every banner tap, with or without a link.
     */
    override fun handleBanner(bannerData: CircleBanner, position: Int) {
        bannerData.link?.takeIf { it.isNotEmpty() }?.let {
            UriParamParser.open(requireContext(), it)
            Analytics.logEvent(
                "logEventRecommendedArticleEntry",
                Pair("screen_name", "Homepage_ExploreDetails"),
                Pair("destination", bannerData.formatBannerKey()),
                Pair("position", position + 1)
            )
        }
        Analytics.logEvent(
            "logEventClickThreadEntry",
            Pair("screen_name", "Homepage_ExploreDetails"),
            Pair("thread_id", bannerData.threadId),
            Pair("entry_position", "ExploreDetails_RecommendBanner")
        )
    }

    /**
     * Logs one of two events depending on the mini-banner config flag, then may open the tab URL.
     */
    override fun handleExploreTab(exploreTabInfo: CircleTab, position: Int) {
        exploreTabInfo?.let { item ->
            if (AppConfigHolder2.isMiniBannerEnabled()) {
                Analytics.logEvent(
                    "logEventHomepageMiniBannerEntry",
                    Pair("destination", item.url),
                    Pair("title", item.title),
                    Pair("position", position)
                )
            } else {
                Analytics.logEvent(
                    "logEventQuickFunctionEntry",
                    Pair("screen_name", getAnalyticsScreenName()),
                    Pair("button_name", item.title)
                )
            }
        }
        // The login check only runs for tabs that need login
        if ((exploreTabInfo != null && !exploreTabInfo.needLogin || !PublishDialogHelper.checkLoginOrRedirect()) && exploreTabInfo != null) {
            // Reached when the tab needs no login (the || short-circuits, so checkLoginOrRedirect
            // is not called) or when checkLoginOrRedirect returns false, the same result that lets
            // like() proceed.
            val url = exploreTabInfo.url
            // A null url does nothing, and store URIs are not opened through openUrl.
            if (url != null && !UriParamParser.isStoreUri(Uri.parse(url), true)) {
                requireContext().let { PublishDialogHelper.openUrl(it, url) }
            }
        }
    }

    override fun handlePopular(explorePopularDTO: ExplorePopularDTO, position: Int) {
        openProfile(explorePopularDTO.userId)
    }

    /**
     * The scope passed is the fragment's lifecycleScope, which is cancelled when the fragment is
     * destroyed, not when only its view is; the callback gets the UiState2 result.
     */
    override fun handleFollowForArticle(userId: Long, position: Int, callback: (UiState2<Boolean>) -> Unit) {
        viewModel.handleFollowPopular(lifecycleScope, userId, callback)
    }

    override fun handleUnFollowForArticle(userId: Long, position: Int, callback: (UiState2<Boolean>) -> Unit) {
        viewModel.handleUnFollowPopular(lifecycleScope, userId, callback)
    }

    /**
     * Records the hide time first, then removes the row and resubmits the feed once removal
     * completes.
     */
    override fun handleRecommendedUsersAction(position: Int) {
        RecommendedUserHideStore.setHideTime(System.currentTimeMillis())
        viewModel.removeItemAt(position) {
            refreshThreadList()
        }
    }

    /**
     * Needs the anchor view, the current bean and a live binding. The three callbacks show the
     * label for a chosen sort, reset and resubmit the feed, and schedule a delayed first-page
     * reload.
     */
    override fun handleSortType(view: ConstraintLayout?, currentThreadsSortBean: ThreadsSortBean?) {
        if (view == null || currentThreadsSortBean == null) return
        getMBinding()?.let { binding ->
            viewModel.showThreadsSortMenu(
                view,
                currentThreadsSortBean,
                { bean -> onSortSelected(binding, bean) },
                { onSortRefresh() },
                { reloadThreadsDelayed() }
            )
        }
    }

    /**
     * setupRecyclerView runs first because the scroll listener and scroll tasks cast the layout
     * manager to LinearLayoutManager; refreshAll comes after setupAdapters so its recyclerHelper
     * reset reaches a real helper.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: ThreadsSortBinding2) {
        setupRecyclerView(binding)
        setupListeners(binding)
        observeData(binding)
        setupAdapters(binding)
        refreshAll(binding, true)
        viewModel.refreshRecommendCircles()
    }

    /**
     * On the first resume only, a pending guide flag is cleared and the popular timer is stopped
     * 400 ms later, after removing any earlier pending task.
     */
    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            hasResumed = true
            if (SiteSelectionHelper.isPendingGuide()) {
                SiteSelectionHelper.setPendingGuide(false)

                val task = Runnable { stopPopularTimer() }

                popularTimerTask?.let {
                    handler.removeCallbacks(it)
                }

                handler.postDelayed(task, 400)
                popularTimerTask = task
            }
        }
    }

    /**
     * The decoration is kept so updateItemCount can later give it the header count; the sort label
     * starts hidden.
     */
    private fun setupRecyclerView(binding: ThreadsSortBinding2) {
        val decoration = ExploreItemDecoration(requireContext(), 1).setStyle(2)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(decoration)
            RecyclerViewHelper.configure(this)
        }

        itemDecoration = decoration

        updateSortLabel(binding, displaySortLabel = false)
    }

    private fun stopPopularTimer() {
        PopularTimer.stop()
    }

    /**
     * A count of zero or less leaves the decoration's previous header count in place.
     */
    private fun updateItemCount() {
        val count = viewModel.headerCount
        if (count > 0) {
            itemDecoration?.setHeaderCount(count)
        }
    }

    /**
     * The logged-in user's own id opens the owner profile and returns; any other id opens the
     * profile with this screen's source labels.
     */
    private fun openProfile(userId: Long) {
        if (LiteUser.isLoginUser(userId)) {
            PublishDialogHelper.openOwnerProfile(requireContext())
            return
        }
        PublishDialogHelper.openUserProfileWithSource(requireContext(), userId, "Homepage_HomepageDetails", "homepage_popular_item")
    }

    /**
     * Falls back to the ViewModel's current bean when none is passed. Example: displaySortLabel
     * true with no current bean still leaves isDisplaySortLabel false. The fragment is set on the
     * binding again after every bean update.
     */
    private fun updateSortLabel(
        binding: ThreadsSortBinding2,
        selectedBean: ThreadsSortBean? = null,
        displaySortLabel: Boolean = false
    ) {
        val bean = selectedBean ?: viewModel.getCurrentSortBean()
        isDisplaySortLabel = displaySortLabel && bean != null
        binding.setThreadsSortBean(bean)
        binding.setViewModel(this@ExploreFragment)
    }

    /**
     * The fragment can outlive its view, so each pending task is removed and view-bound references
     * dropped here; a new view gets fresh ones from onViewInflated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        popularTimerTask?.let { handler.removeCallbacks(it) }
        scrollToFeedTask?.let { handler.removeCallbacks(it) }
        reloadTask?.let { handler.removeCallbacks(it) }
        scrollToTopTask?.let { handler.removeCallbacks(it) }
        popularTimerTask = null
        scrollToFeedTask = null
        reloadTask = null
        scrollToTopTask = null

        // Clear adapter and helper references
        bannerAdapter = null
        tabAdapter = null
        smallBannerAdapter = null
        topicAdapter = null
        threadAdapter = null
        recyclerHelper = null
        itemDecoration = null
    }

    override fun hasDisplaySortLabel(): Boolean = isDisplaySortLabel

    override fun onFollowStateUpdate(state: FollowState.State) {
    }

    /**
     * Runs the HiltExploreFragment implementation explicitly, then broadcasts the full-screen flag
     * on the bus.
     */
    override fun onFullScreenCallback(isFullScreen: Boolean) {
        super<HiltExploreFragment>.onFullScreenCallback(isFullScreen)
        LiveDataBus.getLiveEvent("event_state_full_screen_video").post(isFullScreen)
    }

    override fun getVideoActionListener(): VideoActionListener = videoActionCallback

    override fun getAnalyticsScreenName(): String = "Homepage_ExploreDetails"

    /**
     * A true result from checkLoginOrRedirect aborts the like; toggleLike reports back through
     * onLikeResult.
     */
    override fun like(article: CircleArticle) {
        if (PublishDialogHelper.checkLoginOrRedirect()) return
        viewModel.toggleLike(article, ::onLikeResult)
    }

    private fun onLikeResult(item: ArticleLikeEvent) {
        // Posted to the root view so the adapter update runs on a later loop
        getMBinding()?.root?.post {
            // Uses the article id and like flag carried by the event rather than an adapter
            // position.
            threadAdapter?.updateLikeStatus(item.articleId, item.isLike())
        }
    }

    /**
     * Refreshes every section and the feed from its first page, then resets the load-more helper.
     * showLoading is true only for the first load and the retry buttons; pull-to-refresh and
     * event-driven reloads skip the state change.
     */
    private fun refreshAll(binding: ThreadsSortBinding2, showLoading: Boolean) {
        if (showLoading) {
            binding.stateLayout.setState(2)
        }
        viewModel.refreshBanner()
        viewModel.refreshExploreTabs()
        viewModel.refreshSmallBanner()
        viewModel.refreshTrendingTopics()
        viewModel.loadThreads(isRefresh = true)
        recyclerHelper?.reset()
    }

    /**
     * isRefresh false asks for the next page instead of the first.
     */
    private fun loadMoreThreads() {
        viewModel.loadThreads(false)
    }

    /**
     * Pushes the ViewModel's current feed items to the thread adapter; every feed change in this
     * file ends here.
     */
    private fun refreshThreadList() {
        threadAdapter?.submitItems(viewModel.getFeedItemsCopy())
    }

    /**
     * The state layout changes only when there is no content at all, so one failing section does
     * not cover sections that already loaded.
     */
    private fun setLoadState(binding: ThreadsSortBinding2, state: Int) {
        if (viewModel.isEmptyContent()) {
            binding.stateLayout.setState(state)
        }
        scrollToTopIfNeeded(binding)
    }

    /**
     * When canShowFeed, load flags are reset and a scroll to top is posted 60 ms later, replacing
     * any pending one, so several sections finishing together yield a single scroll.
     */
    private fun scrollToTopIfNeeded(binding: ThreadsSortBinding2) {
        if (viewModel.canShowFeed) {
            viewModel.resetLoadFlags()

            scrollToTopTask?.let { handler.removeCallbacks(it) }
            val task = Runnable { scrollToTop(binding) }
            handler.postDelayed(task, 60)
            scrollToTopTask = task
        }
    }

    /**
     * Puts item 0 flush with the top; with any other layout manager type the cast fails and
     * nothing happens.
     */
    private fun scrollToTop(binding: ThreadsSortBinding2) {
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Decides label visibility from the visible range. Example with 4 sections and 10 feed items:
     * first 4 gives feedIndex 0, shown; first 14 gives 10, hidden; with first 2, the label shows
     * only if last equals 14. An empty list reports -1 and takes the else branch.
     */
    private fun onVisibleRangeChanged(
        binding: ThreadsSortBinding2,
        first: Int,
        last: Int
    ) {
        val headerCount = viewModel.getSectionCount()
        val feedCount = viewModel.getFeedItemsCopy().size

        when {
            first >= headerCount -> {
                val feedIndex = first - headerCount
                val isAny = (feedIndex >= 0) && (feedIndex < feedCount)
                updateSortLabel(
                    binding = binding,
                    displaySortLabel = isAny
                )
            }
            else -> {
                val lastFeedIndex = headerCount + feedCount
                val isLast = last == lastFeedIndex
                updateSortLabel(
                    binding = binding,
                    displaySortLabel = isLast
                )
            }
        }
    }

    /**
     * Shows the label with the chosen bean immediately, before the reload returns.
     */
    private fun onSortSelected(
        binding: ThreadsSortBinding2,
        sort: ThreadsSortBean
    ) = updateSortLabel(
        binding = binding,
        selectedBean = sort,
        displaySortLabel = true
    )

    /**
     * Sets the flag read as noMoreCircles, which pauses onLoadMore and makes onThreadState scroll
     * to the feed start and then clear it; the first-page load runs 50 ms later, replacing any
     * pending one.
     */
    private fun reloadThreadsDelayed() {
        viewModel.setNoMoreCircles(true)

        reloadTask?.let { handler.removeCallbacks(it) }
        val task = Runnable { reloadThreads() }

        handler.postDelayed(task, 50)
        reloadTask = task
    }

    private fun reloadThreads() {
        viewModel.loadThreads(true)
    }

    /**
     * Load more is enabled again only after the reset and the resubmission.
     */
    private fun onSortRefresh() {
        recyclerHelper?.reset()
        refreshThreadList()
        recyclerHelper?.setLoadMoreEnabled()
    }

    /**
     * The four section adapters are added to the helper first and threadAdapter last; only the
     * thread adapter also receives viewLifecycleOwner.
     */
    private fun setupAdapters(binding: ThreadsSortBinding2) {
        bannerAdapter = ExplorePopularAdapter(this)
        tabAdapter = ExploreRecommendAdapter(this)
        smallBannerAdapter = ExploreCircleAdapter(this)
        topicAdapter = ExploreUserAdapter(this)
        threadAdapter = ExploreThreadAdapter(viewLifecycleOwner, this)

        // Helper refresh is off because refreshLayout handles pull-to-refresh; the helper is used
        // for load more.
        val helper = RecyclerHelper(
            recyclerView = binding.recyclerView,
            enableRefresh = false,
            onRefresh = null,
            onLoadMore = { onLoadMore() })
        // Recomputes sort label visibility on every scroll callback from the first and last
        // visible positions.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                onVisibleRangeChanged(
                    binding,
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition()
                )
            }
        })
        bannerAdapter?.let { helper.addAdapter(it) }
        tabAdapter?.let { helper.addAdapter(it) }
        smallBannerAdapter?.let { helper.addAdapter(it) }
        topicAdapter?.let { helper.addAdapter(it) }
        threadAdapter?.let { helper.addAdapter(it) }
        this@ExploreFragment.recyclerHelper = helper
    }

    /**
     * Skipped while the flag is set, which spans from reloadThreadsDelayed until onThreadState
     * handles the reload result.
     */
    private fun onLoadMore() {
        if (!viewModel.noMoreCircles) {
            loadMoreThreads()
        }
    }

    // Observe data
    private fun observeData(binding: ThreadsSortBinding2) {
        // The recommend cache gets refreshAll without the loading state as its loadData.
        setupResultCache(
            binding,
            viewModel.circleRespCache
        )

        // All observers use viewLifecycleOwner, so they are removed with the view and attached
        // again on the next onViewInflated.
        viewModel.bannerLiveData.observe(viewLifecycleOwner) { pdb ->
            onBannerState(binding, pdb)
        }

        viewModel.exploreTabLiveData.observe(viewLifecycleOwner) { pdb ->
            onTabState(binding, pdb)
        }

        viewModel.smallBannerLiveData.observe(viewLifecycleOwner) { pdb ->
            onSmallBannerState(binding, pdb)
        }

        viewModel.trendingTopicLiveData.observe(viewLifecycleOwner) { pdb ->
            onTopicState(binding, pdb)
        }

        viewModel.kocAndThreadsLiveData.observe(viewLifecycleOwner) { pdb ->
            onThreadState(binding, pdb)
        }

        // Next-page results have their own handler, separate from first-page results.
        viewModel.threadsRecommendMoreListLiveData.observe(viewLifecycleOwner) { pdb ->
            onMoreThreadState(pdb)
        }

        viewModel.recommendCircleListLivData.observe(viewLifecycleOwner) { pdb ->
            onRecommendCircleState(binding, pdb)
        }

        // Join a circle
        viewModel.joinRecommendCircleListLiveData.observe(viewLifecycleOwner) { pdb ->
            onJoinCircleState(pdb)
        }

        viewModel.skipRecommendCircleListLiveData.observe(viewLifecycleOwner) { pdb ->
            ignoreResult(pdb)
        }

        // Bus payloads are untyped; each handler checks the type and ignores anything else.
        LiveDataBus.getLiveEvent("event_article_delete_or_block").observe(viewLifecycleOwner) { it ->
            onArticleDeleted(it)
        }

        LiveDataBus.getLiveEvent("event_home_explore_threads_item_hide_state").observe(viewLifecycleOwner) { it ->
            onThreadHidden(it)
        }

        LiveDataBus.getLiveEvent("event_article_comment_change").observe(viewLifecycleOwner) { it ->
            onCommentChanged(it)
        }

        LiveDataBus.getLiveEvent("event_explore_recommend_banner_update").observe(viewLifecycleOwner) { it ->
            onBannerUpdated(it)
        }

        LiveDataBus.getLiveEvent("event_update_all_thread_list").observe(viewLifecycleOwner) { it ->
            onUpdateAllThreads(binding, it)
        }

        LiveDataBus.getLiveEvent("event_home_click_to_top").observe(viewLifecycleOwner) { it ->
            onClickToTop(binding, it)
        }

        LiveDataBus.getLiveEvent("event_home_explore_sort_helper").observe(viewLifecycleOwner) { it ->
            onSortHelperChanged(binding, it)
        }

        LiveDataBus.getLiveEvent("event_edit_article").observe(viewLifecycleOwner) { it ->
            onArticleEdited(binding, it)
        }

        LiveDataBus.getLiveEvent("event_article_like_change").observe(viewLifecycleOwner) { it ->
            onLikeChanged(it)
        }
    }

    private fun setupResultCache(
        binding: ThreadsSortBinding2,
        resultHandle: ResultCacheDelegate
    ) {
        resultHandle.setup(
            viewModel = viewModel,
            lifecycle = lifecycle,
            childFragmentManager = childFragmentManager,
            contextProvider = { context },
            loadData = {
                refreshAll(binding, false)
            }
        )
    }

    /**
     * NoNetwork and Error pass 5 and 0 to setLoadState; Success updates the header count, submits
     * rebuilt items and recomputes the state. Loading and other states fall through, and the three
     * section handlers below repeat this shape.
     */
    private fun onBannerState(binding: ThreadsSortBinding2, pdb: UiState2<*>) {
        when {
            pdb is UiState2.NoNetwork -> {
                setLoadState(binding, 5)
            }
            pdb is UiState2.Error -> {
                setLoadState(binding, 0)
            }
            pdb is UiState2.Success<*> -> {
                updateItemCount()
                // Items are rebuilt from ViewModel data; the Success payload itself is not read.
                bannerAdapter?.submitItems(viewModel.buildBannerItems())
                updateLoadState(binding)
            }
        }
    }

    private fun onTabState(binding: ThreadsSortBinding2, pdb: UiState2<*>) {
        when {
            pdb is UiState2.NoNetwork -> {
                setLoadState(binding, 5)
            }
            pdb is UiState2.Error -> {
                setLoadState(binding, 0)
            }
            pdb is UiState2.Success<*> -> {
                updateItemCount()
                tabAdapter?.submitItems(viewModel.buildTabBlocks())
                updateLoadState(binding)
            }
        }
    }

    private fun onSmallBannerState(binding: ThreadsSortBinding2, pdb: UiState2<*>) {
        when {
            pdb is UiState2.NoNetwork -> {
                setLoadState(binding, 5)
            }
            pdb is UiState2.Error -> {
                setLoadState(binding, 0)
            }
            pdb is UiState2.Success<*> -> {
                updateItemCount()
                smallBannerAdapter?.submitItems(viewModel.buildSmallBannerItems())
                updateLoadState(binding)
            }
        }
    }

    private fun onTopicState(binding: ThreadsSortBinding2, pdb: UiState2<*>) {
        when {
            pdb is UiState2.NoNetwork -> {
                setLoadState(binding, 5)
            }
            pdb is UiState2.Error -> {
                setLoadState(binding, 0)
            }
            pdb is UiState2.Success<*> -> {
                updateItemCount()
                topicAdapter?.submitItems(viewModel.buildTopicItems())
                updateLoadState(binding)
            }
        }
    }

    /**
     * Any non-Loading state ends the pull-to-refresh animation. The flag set by
     * reloadThreadsDelayed adds footer no-network or failure on errors and a scroll to the feed
     * start on success; each terminal branch clears it.
     */
    private fun onThreadState(binding: ThreadsSortBinding2, pdb: UiState2<*>) {
        if (pdb !is UiState2.Loading) {
            binding.refreshLayout.finishRefresh()
        }
        when {
            pdb is UiState2.NoNetwork -> {
                if (viewModel.noMoreCircles) {
                    recyclerHelper?.showNoNetwork()
                }
                setLoadState(binding, 5)
                viewModel.setNoMoreCircles(false)
            }

            pdb is UiState2.Error -> {
                if (viewModel.noMoreCircles) {
                    recyclerHelper?.loadMoreFail()
                }
                setLoadState(binding, 0)
                viewModel.setNoMoreCircles(false)
            }
            pdb is UiState2.Success<*> -> {
                updateItemCount()
                refreshThreadList()
                updateLoadState(binding)

                // The payload must be a Boolean, or the cast throws; true ends load more.
                if (pdb.data as Boolean) {
                    recyclerHelper?.loadMoreEnd()
                }

                if (viewModel.noMoreCircles) {
                    scrollToFeedTask?.let { handler.removeCallbacks(it) }
                    // Targets getSectionCount(), the first feed row, or one row earlier when the
                    // feed is empty. Example: 4 sections with no feed items scrolls to 3; with
                    // items, to 4.
                    val task = Runnable { // Scroll to the start of the thread list
                        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            viewModel.getSectionCount() - if (viewModel.getFeedItemsCopy().isEmpty()) 1 else 0,
                            0
                        )
                    }
                    handler.postDelayed(task, 60)
                    scrollToFeedTask = task
                }

                viewModel.setNoMoreCircles(false)
            }
        }
    }

    /**
     * Error marks the footer failed; success resubmits the feed and ends load more when
     * threadsEmpty.
     */
    private fun onMoreThreadState(pdb: UiState2<*>) {
        when {
            pdb is UiState2.Error -> {
                recyclerHelper?.loadMoreFail()
            }

            pdb is UiState2.Success<*> -> {
                refreshThreadList()

                if (viewModel.threadsEmpty) {
                    recyclerHelper?.loadMoreEnd()
                }
            }
        }
    }

    /**
     * Generic types are erased, so the cast checks only that the payload is a List; the list is
     * stored before tryShowRecommendDialog runs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onRecommendCircleState(binding: ThreadsSortBinding2, pdb: UiState2<*>) {
        when {
            pdb is UiState2.Success<*> -> {
                viewModel.circleList = pdb.data as List<CircleInfoDTO>
                viewModel.circleRespCache.tryShowRecommendDialog(this.lifecycle, childFragmentManager)
            }

        }
    }

    /**
     * Errors show the request error; success asks the screen's circle list to refresh through the
     * bus.
     */
    private fun onJoinCircleState(pdb: UiState2<*>) {
        when {
            pdb is UiState2.Error -> {
                pdb.showRequestError(null)
            }

            pdb is UiState2.Success<*> -> {
                LiveDataBus.getLiveEvent("event_home_explore_refresh_my_circles").post(Unit)
            }

        }
    }

    private fun ignoreResult(pdb: UiState2<*>) {
    }

    /**
     * Both retry actions show the loading state; refreshLayout's own load more stays off because
     * the helper provides it.
     */
    private fun setupListeners(binding: ThreadsSortBinding2) {
        binding.stateLayout.setEmptyRetry {
            refreshAll(binding, true)
        }

        binding.stateLayout.setErrorRetry {
            refreshAll(binding, true)
        }

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshAll(binding, false)
        }
    }

    /**
     * The chosen state depends only on isEmptyContent, not on which section succeeded.
     */
    private fun updateLoadState(binding: ThreadsSortBinding2) {
        binding.stateLayout.setState(if (viewModel.isEmptyContent()) 1 else 4)
        scrollToTopIfNeeded(binding)
    }

    /**
     * Deleted or blocked ids and hidden ids take the same path: remove, then resubmit.
     */
    private fun onArticleDeleted(it: Any?) {
        if (it is Long) {
            viewModel.removeThreadAndRefresh(it) {
                refreshThreadList()
            }
        }
    }

    private fun onThreadHidden(it: Any?) {
        if (it is Long) {
            viewModel.removeThreadAndRefresh(it) {
                refreshThreadList()
            }
        }
    }

    /**
     * Both Pair members are cast to Number and widened to Long, so Int and Long payloads both
     * work; a non-Number member throws.
     */
    private fun onCommentChanged(it: Any?) {
        (it as? Pair<*, *>)?.let { pair ->
            threadAdapter?.updateCommentCount((pair.first as Number).toLong(), (pair.second as Number).toLong())
        }
    }

    /**
     * Acts only on an Int payload and only while the thread adapter exists.
     */
    private fun onBannerUpdated(it: Any?) {
        if (it is Int) {
            threadAdapter?.let {
                viewModel.notifySmallBannerChanged(it)
            }
        }
    }

    /**
     * The payload is not read; every section reloads without the loading state.
     */
    private fun onUpdateAllThreads(
        binding: ThreadsSortBinding2,
        it: Any?
    ) {
        refreshAll(binding, false)
    }

    /**
     * Runs only while the fragment is visible; the label is reset with defaults, hidden, before
     * jumping to the top.
     */
    private fun onClickToTop(
        binding: ThreadsSortBinding2,
        it: Any?
    ) {
        if (isVisible) {
            updateSortLabel(binding)
            scrollToTop(binding)
        }
    }

    /**
     * Rebuilds the sort helper from the settings, then re-reads the current bean into the label,
     * hidden.
     */
    private fun onSortHelperChanged(
        binding: ThreadsSortBinding2,
        it: Any?
    ) {
        (it as? GlobalSettingInfo)?.let {
            viewModel.initThreadsSortHelper(it)
            updateSortLabel(binding)
        }
    }

    /**
     * Runs only while visible; a non-Long payload is passed as null, and the callback reloads
     * everything without the loading state.
     */
    private fun onArticleEdited(
        binding: ThreadsSortBinding2,
        it: Any?
    ) {
        if (isVisible) {
            viewModel.ensureThreadLoaded(it as? Long) {
                refreshAll(binding, false)
            }
        }
    }

    /**
     * Payloads other than LikedEventInfo, and events arriving with no thread adapter, are ignored.
     */
    private fun onLikeChanged(it: Any?) {
        (it as? LikedEventInfo)?.let { event -> threadAdapter?.onLikedEvent(event) }
    }
}
