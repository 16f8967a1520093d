/*
 * Backs the explore screen: the banner, tab, small-banner, trending-topic and feed sections are
 * each loaded by setting a MutableLiveData trigger, whose switchMap starts a liveData block on the
 * IO dispatcher. Because that block runs only while its LiveData is observed, a refresh call takes
 * effect only once the screen observes the matching LiveData. Each block copies a successful
 * result into a private list and then sets that section's ready flag, even when the call fails.
 * The build methods wrap those lists into holder items for the adapter, and isFeedReadyState waits
 * for every flag before the feed may show. The feed list _threadsFlow is rebuilt on refresh,
 * appended to on later pages, and edited in place by the remove, like and sort-menu methods.
 */
package com.oplus.community.circle.ui.viewmodel

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.AppConfigHolder2 as AppConfig
import com.dalreren.perftest.BannerHolder as BannerData
import com.dalreren.perftest.BannerItem as BannerHolder
import com.dalreren.perftest.CircleBanner
import com.dalreren.perftest.CirclePiece
import com.dalreren.perftest.CircleRecommendHelper
import com.dalreren.perftest.CircleTab
import com.dalreren.perftest.CircleTabDividerItem
import com.dalreren.perftest.CircleTabHeaderItem
import com.dalreren.perftest.CircleTabItem
import com.dalreren.perftest.ExploreThreadAdapter as CircleThreadAdapter
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.ExplorePopularDTO
import com.dalreren.perftest.ExploreRepositoryApi as ExploreRepository
import com.dalreren.perftest.GlobalSettings
import com.dalreren.perftest.HomeItemType as HomeItemWrapper
import com.dalreren.perftest.HomeRecommendList as HomeRecommendResponse
import com.dalreren.perftest.LikeDto
import com.dalreren.perftest.UiState2 as PageData
import com.dalreren.perftest.PageData as PagedResult
import com.dalreren.perftest.AppConfigHolder2 as PopularConfig
import com.dalreren.perftest.RankingBlock
import com.dalreren.perftest.RecommendedUsers as RankingData
import com.dalreren.perftest.RecommendParams
import com.dalreren.perftest.SmallBannerData
import com.dalreren.perftest.SmallBannerHolder
import com.dalreren.perftest.TabBlock
import com.dalreren.perftest.TabData
import com.dalreren.perftest.ThreadSortMenu
import com.dalreren.perftest.TrendingTopicSet as TopicListData
import com.dalreren.perftest.TopicListHolder
import com.dalreren.perftest.ArticleListUtils
import com.dalreren.perftest.toArticleItemsFromList
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.util.LikeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExploreViewModel(
    private val exploreRepository: ExploreRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    /**
     * Assigned in init through initThreadsSortHelper, so it is set before getSortTypeIndex or any
     * sort-menu call reads it.
     */
    private lateinit var threadsSortHelper: ThreadSortMenu
    internal val circleRespCache = CircleRecommendHelper()

    /**
     * The same flow is handed to LikeUtils.collectLike in init and to LikeUtils.like in
     * toggleLike, which links like requests to that collector.
     */
    private val likeFlow = MutableStateFlow<LikeDto?>(null)
    var circleList: List<CircleInfoDTO>? = null
    /**
     * Starts at 1. A refresh resets it to DEFAULT_PAGE_NUMBER, and each load-more call raises it
     * by one before it is sent.
     */
    private var pageNumber = 1

    private val _banners = mutableListOf<CircleBanner>()
    private val _tabs = mutableListOf<CircleTab>()
    private val _smallBanners = mutableListOf<CirclePiece>()
    private val _trendingTopics = mutableListOf<TopicItem>()
    /**
     * Feed rows in display order: article items, plus at most one RankingBlock after a refresh.
     * getFeedItemsCopy, the remove methods, toggleLike and the sort menu all read or change this
     * list.
     */
    private val _threadsFlow = mutableListOf<HomeItemWrapper<*>>()
    private var _threadsEmpty = false
    private var _noMoreCircle = false

    /**
     * Blocks a second load-more call until the pending page has been appended on the main thread.
     */
    private var loadingMoreCircle = false

    /**
     * Each ready flag is cleared by its refresh method and set by its load block. isFeedReadyState
     * requires all of them.
     */
    private var _exploreReady = false
    private var _userReady = false
    private var _smallBannerReady = false
    private var _trendingReady = false
    private var _loadFinished = false

    private val bannerTrigger = MutableLiveData<Unit>()
    /**
     * The ready flag is set even when the result is not Success, so a failed load still lets the
     * feed show, with the previous banners kept.
     */
    val bannerLiveData: LiveData<PageData<List<CircleBanner>>> = bannerTrigger.switchMap {
        liveData(Dispatchers.IO) {
            val bannerResult = exploreRepository.queryBannerList()
            if (bannerResult is PageData.Success) {
                _banners.clear()
                _banners.addAll(bannerResult.data)
            }
            _exploreReady = true
            emit(bannerResult)
        }
    }

    private val exploreTabTrigger = MutableLiveData<Unit>()
    val exploreTabLiveData: LiveData<PageData<List<CircleTab>>> = exploreTabTrigger.switchMap {
        liveData(Dispatchers.IO) {
            val tabsResult = exploreRepository.queryTabList()
            if (tabsResult is PageData.Success) {
                _tabs.clear()
                _tabs.addAll(tabsResult.data)
            }
            // Tab readiness is stored in _userReady, and isFeedReadyState checks it only when the
            // explore tab feature is enabled.
            _userReady = true
            emit(tabsResult)
        }
    }

    private val smallBannerTrigger = MutableLiveData<Unit>()
    val smallBannerLiveData: LiveData<PageData<List<CirclePiece>>> = smallBannerTrigger.switchMap {
        liveData(Dispatchers.IO) {
            val smallBannerResult = exploreRepository.querySmallBannerList()
            if (smallBannerResult is PageData.Success) {
                _smallBanners.clear()
                _smallBanners.addAll(smallBannerResult.data)
            }
            _smallBannerReady = true
            emit(smallBannerResult)
        }
    }

    private val trendingTopicTrigger = MutableLiveData<Unit>()
    val trendingTopicLiveData: LiveData<PageData<PagedResult<TopicItem>?>> =
        trendingTopicTrigger.switchMap {
            liveData(Dispatchers.IO) {
                val trendingTopicResult = exploreRepository.queryTrendingTopicList()
                if (trendingTopicResult is PageData.Success) {
                    _trendingTopics.clear()
                    // The list is cleared before the null check, so a Success whose data is null
                    // leaves no trending topics.
                    trendingTopicResult.data?.let { _trendingTopics.addAll(it.list) }
                }
                _trendingReady = true
                emit(trendingTopicResult)
            }
        }

    private val kocThreadsTrigger = MutableLiveData<RecommendParams>()
    val kocAndThreadsLiveData: LiveData<PageData<Boolean>> = kocThreadsTrigger.switchMap { params ->
        liveData(Dispatchers.IO) {
            handleKocAndThreadsList(params)
            // The emitted value is the emptiness flag, not the list. true means the first page had
            // no threads or, in article mode, has no next page. The rebuilt rows are in
            // _threadsFlow.
            emit(PageData.Success(_threadsEmpty))
        }
    }

    private val moreThreadsTrigger = MutableLiveData<RecommendParams>()
    val threadsRecommendMoreListLiveData: LiveData<PageData<Any>> = moreThreadsTrigger.switchMap { params ->
        liveData(Dispatchers.IO) {
            val threadsList = fetchThreadsList(params)
            // Appending and clearing the guard run on the main thread, so the feed list changes on
            // the same thread that reads it through the UI callbacks.
            withContext(Dispatchers.Main) {
                appendThreadsList(threadsList)
                loadingMoreCircle = false
            }
            // A failed or null page is emitted as an empty list, so the observer always gets a
            // Success.
            emit(PageData.Success<Any>(threadsList ?: emptyList<CircleArticle>()))
        }
    }

    private val recommendCircleTrigger = MutableLiveData<Unit>()
    val recommendCircleListLivData: LiveData<PageData<List<CircleInfoDTO>>> =
        recommendCircleTrigger.switchMap {
            liveData(Dispatchers.IO) {
                emit(exploreRepository.getRecommendCircleList())
            }
        }

    private val joinRecommendCircleTrigger = MutableLiveData<List<CircleInfoDTO>>()
    val joinRecommendCircleListLiveData: LiveData<PageData<String>> = joinRecommendCircleTrigger.switchMap {
        liveData(Dispatchers.IO) {
            emit(exploreRepository.joinRecommendCircleList(it))
        }
    }

    private val skipRecommendCircleTrigger = MutableLiveData<Unit>()
    val skipRecommendCircleListLiveData: LiveData<PageData<String>> = skipRecommendCircleTrigger.switchMap {
        liveData(Dispatchers.IO) {
            emit(exploreRepository.skipRecommendCircleList())
        }
    }

    val threadsEmpty: Boolean get() = _threadsEmpty
    val noMoreCircles: Boolean get() = _noMoreCircle

    fun setNoMoreCircles(value: Boolean) {
        _noMoreCircle = value
    }

    fun isFirstPage(): Boolean = pageNumber == 1

    val canShowFeed: Boolean get() = isFeedReadyState()

    init {
        initThreadsSortHelper()
        LikeUtils.collectLike(viewModelScope, likeFlow, commonRepository)
    }

    /**
     * With isRefresh true, the first page and the ranking data are requested again whether or not
     * a load-more call is pending. Otherwise one page is requested, and only if no load-more call
     * is in flight.
     */
    fun loadThreads(isRefresh: Boolean) {
        val selectSortType = getSortTypeIndex()

        if (isRefresh) {
            pageNumber = DEFAULT_PAGE_NUMBER
            _loadFinished = false
            kocThreadsTrigger.value = RecommendParams(DEFAULT_PAGE_NUMBER, selectSortType)
        } else if (!loadingMoreCircle) {
            loadingMoreCircle = true
            pageNumber++

            val lastTid = (_threadsFlow.lastOrNull { it.data is CircleArticle }?.data as? CircleArticle)?.id ?: 0L
            moreThreadsTrigger.value = RecommendParams(pageNumber, selectSortType, lastTid = lastTid)
        }
    }

    private suspend fun getHomeRecommendList(lastTid: Long, limit: Int): PageData<HomeRecommendResponse> =
        exploreRepository.getHomeRecommendListResult(lastTid, limit)

    /**
     * The top-creator, ranking and thread requests run at the same time. Because coroutineScope is
     * used, an exception in any of them cancels the others and nothing reaches updateFeedItems.
     */
    private suspend fun handleKocAndThreadsList(recommendParams: RecommendParams) = coroutineScope {
        val topCreatorDeferred = createTopCreatorDeferred()
        val activeRankingDeferred = createActiveRankingDeferred()
        // Reset before the fetch so that a failed thread request leaves it false. fetchThreadsList
        // overwrites it on success.
        _threadsEmpty = false
        val threadsListDeferred = async {
            fetchThreadsList(recommendParams)
        }

        val topCreatorData = topCreatorDeferred?.await()
        val activeRankingData = activeRankingDeferred?.await()
        updateFeedItems(
            topCreatorData?.list,
            activeRankingData,
            threadsListDeferred.await()
        )
    }

    // 获取顶级创作者列表Deferred
    private fun CoroutineScope.createTopCreatorDeferred(): Deferred<PagedResult<ExplorePopularDTO>?>? =
        if (PopularConfig.isPopularEnabled()) {
            async {
                val topCreatorListRes = exploreRepository.queryTopCreatorList()
                if (topCreatorListRes is PageData.Success) {
                    topCreatorListRes.data
                } else {
                    null
                }
            }
        } else null

    // 获取用户排名列表Deferred
    private fun CoroutineScope.createActiveRankingDeferred(): Deferred<List<ExplorePopularDTO>?>? =
        if (PopularConfig.isPopularEnabled()) {
            async {
                val userActivityRes = exploreRepository.queryActiveRankingList(COUNT_TOP_ACTIVE_USER)
                if (userActivityRes is PageData.Success) {
                    val list = userActivityRes.data
                    var index = 0
                    // Only the first COUNT_TOP_ACTIVE_USER entries are ranked. The index is
                    // increased before rank is set, so ranks are 1-based. For a list of 7, entries
                    // 0 to 4 get ranks 1 to 5, and entries 5 and 6 stay unchanged.
                    while (index < list.size && index < COUNT_TOP_ACTIVE_USER) {
                        val entity = list[index]
                        entity.isRanked = true
                        index++
                        entity.rank = index
                    }
                    list
                } else {
                    null
                }
            }
        } else null

    // 获取线程列表数据
    private suspend fun fetchThreadsList(recommendParams: RecommendParams): List<CircleArticle>? {
        val (homeRecommendResult, recommendListResult) = getThreadsRecommendListResult(recommendParams)
        var collection: List<CircleArticle>? = null
        if (homeRecommendResult is PageData.Success) {
            collection = homeRecommendResult.data.threads
            // In home-recommend mode, emptiness means the page had no threads. The article list
            // below uses hasNext instead.
            _threadsEmpty = collection.isNullOrEmpty()
        }
        if (recommendListResult is PageData.Success) {
            collection = recommendListResult.data.list
            _threadsEmpty = !recommendListResult.data.hasNext
        }
        return collection
    }

    private suspend fun getThreadsRecommendListResult(
        params: RecommendParams
    ): Pair<PageData<HomeRecommendResponse>?, PageData<PagedResult<CircleArticle>>?> {
        // The home recommend source, paged by lastTid and limit, is used only when the config
        // enables it and the sort type passes isTypeOne. Every other case uses the article
        // recommend list.
        return if (AppConfig.isHomeRecommendEnabled() && ThreadsSortBean.isTypeOne(params.type)) {
            val homeRecommendResult = getHomeRecommendList(params.lastTid, params.limit)
            homeRecommendResult to null
        } else {
            null to getArticleRecommendList(params)
        }
    }

    private suspend fun getArticleRecommendList(params: RecommendParams): PageData<PagedResult<CircleArticle>> =
        exploreRepository.getArticleRecommendListResult(params)

    /**
     * With more than 2 tabs, each tab becomes a CircleTabItem. With 1 or 2 tabs, each becomes a
     * header item with a divider between them, so 2 tabs give [header, divider, header]. Every
     * tab's tabCount is set to the total count, and null or empty input returns null.
     */
    private fun buildTabItems(tabs: List<CircleTab>?): List<HomeItemWrapper<*>>? {
        if (tabs.isNullOrEmpty()) return null
        val tabsSize = tabs.size
        return if (tabsSize > 2) {
            tabs.map {
                it.tabCount = tabsSize
                CircleTabItem(it)
            }
        } else {
            val list = mutableListOf<HomeItemWrapper<*>>()
            var index = 0
            tabs.forEach {
                it.tabCount = tabsSize
                list.add(CircleTabHeaderItem(it))
                index++
                if (index < tabsSize) {
                    list.add(CircleTabDividerItem(CircleTab()))
                }
            }
            list
        }
    }

    private fun buildRankingBlock(
        topCreatorList: List<ExplorePopularDTO>?,
        activeRankList: List<ExplorePopularDTO>?
    ): RankingBlock? {
        // Returns null only when both lists are null or empty. Otherwise each entry gets its
        // 0-based position within its own list.
        if ((topCreatorList.isNullOrEmpty() && activeRankList.isNullOrEmpty())) return null
        topCreatorList?.forEachIndexed { index, item ->
            item.position = index
        }
        activeRankList?.forEachIndexed { index, item ->
            item.position = index
        }
        return RankingBlock(RankingData(topCreatorList, activeRankList))
    }

    private fun updateFeedItems(
        topCreatorList: List<ExplorePopularDTO>?,
        activeRankingList: List<ExplorePopularDTO>?,
        threadsList: List<CircleArticle>?
    ) {
        val newItems = mutableListOf<HomeItemWrapper<*>>()

        val rankingBlock = buildRankingBlock(topCreatorList, activeRankingList)

        if (!threadsList.isNullOrEmpty()) {
            threadsList.forEach {
                it.setExplore(true)
            }

            val threadItems = threadsList.toArticleItemsFromList().toMutableList()
            rankingBlock?.let {
                // The ranking block goes at index 4, or at the end when there are fewer rows. With
                // 10 thread rows it sits after the fourth; with 3 rows it goes at index 3, after
                // all of them.
                threadItems.add(RANKING_INSERT_POSITION.coerceAtMost(threadItems.size), it)
            }
            newItems.addAll(threadItems)
        } else {
            // With no threads, the feed holds only the ranking block, or nothing when there is
            // none.
            rankingBlock?.let { newItems.add(it) }
        }

        // The whole feed is replaced, so rows from earlier pages are dropped on refresh.
        _threadsFlow.clear()
        _threadsFlow.addAll(ArticleListUtils.dedupe(newItems))
    }

    /**
     * A null or empty page leaves the feed unchanged. Otherwise the existing items from takeItems
     * and the new page's items go through dedupe, and the result is added to _threadsFlow.
     */
    private fun appendThreadsList(threadsList: List<CircleArticle>?) {
        if (!threadsList.isNullOrEmpty()) {
            _threadsFlow.addAll(
                ArticleListUtils.dedupe(ArticleListUtils.takeItems(_threadsFlow) + threadsList.toArticleItemsFromList())
            )
        }
    }

    /**
     * Falls back to sort id 1 when the menu has no selected id.
     */
    private fun getSortTypeIndex() = threadsSortHelper.getSelectedSortIdOr(1)

    // 可外部安全获取threads列表
    fun getFeedItemsCopy(): List<HomeItemWrapper<*>> = _threadsFlow.toMutableList()

    fun removeThreadAndRefresh(threadId: Long, updateUi: (() -> Unit)?) {
        ArticleListUtils.removeWhere(_threadsFlow, { (it.data as? CircleArticle)?.id == threadId }, updateUi)
    }

    /**
     * An index outside the feed is ignored, and updateUi is then not invoked.
     */
    fun removeItemAt(position: Int, updateUi: (() -> Unit)?) {
        if (position >= 0 && position < _threadsFlow.size) {
            _threadsFlow.removeAt(position)
            updateUi?.invoke()
        }
    }

    /**
     * loadData runs only when a thread with this id is in the feed. A null id, or an id not in the
     * feed, does nothing.
     */
    fun ensureThreadLoaded(threadId: Long?, loadData: (() -> Unit)?) {
        val targetItem = threadId?.let { id ->
            _threadsFlow.firstOrNull { threadItem ->
                (threadItem.data as? CircleArticle)?.id == id
            }
        }
        if (targetItem != null) {
            loadData?.invoke()
        }
    }

    // 点赞操作
    fun toggleLike(article: CircleArticle, updateLikeStateById: ((LikeDto) -> Unit)?) {
        // The callback passed to createLikeDto both notifies the caller and updates the matching
        // rows in _threadsFlow. The resulting DTO is then sent through likeFlow.
        val updatedModel = ArticleListUtils.createLikeDto(article) { _, likeDto ->
            updateLikeStateById?.invoke(likeDto)
            ArticleListUtils.applyLike(_threadsFlow, article, likeDto)
        }
        LikeUtils.like(updatedModel, likeFlow, viewModelScope)
    }

    fun refreshBanner() {
        _exploreReady = false
        bannerTrigger.value = Unit
    }

    fun refreshExploreTabs() {
        // When the tab feature is off, nothing is requested and _userReady is left as it is.
        // isFeedReadyState skips that flag in this case.
        if (AppConfig.isExploreTabEnabled()) {
            _userReady = false
            exploreTabTrigger.value = Unit
        }
    }

    fun refreshSmallBanner() {
        _smallBannerReady = false
        smallBannerTrigger.value = Unit
    }

    fun refreshTrendingTopics() {
        _trendingReady = false
        trendingTopicTrigger.value = Unit
    }

    fun refreshRecommendCircles() {
        // Signed-out users get no request, so recommendCircleListLivData emits nothing for them.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return
        }
        recommendCircleTrigger.value = Unit
    }

    fun refreshSkipRecommend() {
        skipRecommendCircleTrigger.value = Unit
    }

    fun notifySmallBannerChanged(circleThreadAdapter: CircleThreadAdapter) {
        // Only the first adapter row whose layout matches the small banner is refreshed. If there
        // is no such row, nothing is notified.
        val index = circleThreadAdapter.data.indexOfFirst {
            it.uiType.layoutId == HomeItemUiType.SmallBanner.layoutId
        }
        if (index != -1) {
            circleThreadAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Each call replaces the trigger value, and the join request is sent with this list when the
     * LiveData is observed.
     */
    fun updateJoinCircleList(circleList: List<CircleInfoDTO>) {
        joinRecommendCircleTrigger.value = circleList
    }

    fun getCurrentSortBean(): ThreadsSortBean? = threadsSortHelper.getSelectedSortType()

    /**
     * The request runs on IO in the caller's lifecycle scope and the callback runs on the main
     * thread. If that scope is cancelled first, the callback is not invoked.
     */
    fun handleFollowPopular(
        lifecycleScope: LifecycleCoroutineScope,
        userId: Long,
        callback: ((PageData<Boolean>) -> Unit)?
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = commonRepository.followSb(userId)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    fun handleUnFollowPopular(
        lifecycleScope: LifecycleCoroutineScope,
        userId: Long,
        callback: ((PageData<Boolean>) -> Unit)?
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = commonRepository.unfollowSb(userId)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    /**
     * Called from init with null. A later call replaces the menu, so the previous sort selection
     * is read from the new menu from then on.
     */
    fun initThreadsSortHelper(newGlobalSettingInfo: GlobalSettings? = null) {
        threadsSortHelper = ThreadSortMenu.createExplore(
            newGlobalSettingInfo
        )
    }

    // 构建Tab区域
    fun buildTabBlocks(): List<TabBlock> {
        // Reads the cached tabs, so it reflects the last successful tab load. When buildTabItems
        // returns null, the result is an empty list, which gives no tab section.
        val tabItems = buildTabItems(_tabs)
        return if (tabItems.isNullOrEmpty()) {
            ArrayList()
        } else {
            mutableListOf(
                TabBlock(
                    TabData(tabItems)
                )
            )
        }
    }

    // 构建Banner区域
    fun buildBannerItems(): List<BannerHolder> {
        // The banners are copied into a new list, so the holder keeps its contents when a later
        // refresh clears _banners.
        return if (_banners.isNotEmpty()) {
            mutableListOf(
                BannerHolder(
                    BannerData(
                        ArrayList<CircleBanner>().apply {
                            addAll(_banners)
                        }
                    )
                )
            )
        } else {
            ArrayList()
        }
    }

    // 构建话题区域
    fun buildTopicItems(): List<TopicListHolder> {
        return if (_trendingTopics.isNotEmpty()) {
            mutableListOf(
                TopicListHolder(
                    TopicListData(
                        ArrayList<TopicItem>().apply {
                            addAll(_trendingTopics)
                        }
                    )
                )
            )
        } else {
            ArrayList()
        }
    }

    // 构建小Banner区域
    fun buildSmallBannerItems(): List<SmallBannerHolder> {
        // Positions are set on the cached pieces before the copy, so each call renumbers them 0,
        // 1, 2 in list order.
        _smallBanners.forEachIndexed { index, smallBanner ->
            smallBanner.position = index
        }

        return if (_smallBanners.isNotEmpty()) {
            mutableListOf(
                SmallBannerHolder(
                    SmallBannerData(
                        ArrayList<CirclePiece>().apply {
                            addAll(_smallBanners)
                        }
                    )
                )
            )
        } else {
            ArrayList()
        }
    }

    // 检查是否应该显示空状态
    fun isEmptyState(): Boolean {
        // Tabs count toward emptiness only when the explore tab feature is enabled. When it is
        // off, cached tabs do not make the screen non-empty.
        val basicEmpty = _banners.isEmpty() && _smallBanners.isEmpty() && _trendingTopics.isEmpty() && _threadsFlow.isEmpty()
        return if (AppConfig.isExploreTabEnabled()) {
            basicEmpty && _tabs.isEmpty()
        } else {
            basicEmpty
        }
    }

    // 检查数据是否已准备好显示的状态
    private fun isFeedReadyState(): Boolean {
        // Returns true only after banners, small banners, trending topics and, when enabled, tabs
        // have each finished a load, and while _loadFinished is still false.
        if (!_exploreReady) return false

        return when {
            AppConfig.isExploreTabEnabled() && !_userReady -> false
            !_smallBannerReady -> false
            !_trendingReady -> false
            else -> !_loadFinished
        }
    }

    // 检查内容是否为空（仅在可展示时有意义）
    fun isEmptyContent(): Boolean {
        // Before the sections are ready this reports false, so no empty view is shown while
        // loading.
        if (!isFeedReadyState()) return false
        return isEmptyState()
    }

    // 获取banner的头部数量
    val headerCount: Int get() {
        // Counts only the banner and tab sections, and only once the feed is ready. For example,
        // banners present with no tabs gives 1, and any state before ready gives 0.
        return if (isFeedReadyState()) {
            var count = 0
            if (_banners.isNotEmpty()) count++
            if (_tabs.isNotEmpty()) count++
            count
        } else {
            0
        }
    }

    // 获取插入位置的section数量
    fun getSectionCount(): Int = run {
        // Unlike headerCount, this ignores readiness and the tab config and counts each of the
        // four cached sections that is non-empty, giving 0 to 4.
        var count = 0
        if (_banners.isNotEmpty()) count++
        if (_tabs.isNotEmpty()) count++
        if (_smallBanners.isNotEmpty()) count++
        if (_trendingTopics.isNotEmpty()) count++
        count
    }

    // 重置所有ready状态
    fun resetLoadFlags() {
        // With all flags cleared, canShowFeed stays false until every section has been loaded
        // again.
        _exploreReady = false
        _userReady = false
        _smallBannerReady = false
        _trendingReady = false
        _loadFinished = false
    }

    fun showThreadsSortMenu(
        view: View,
        currentSortBean: ThreadsSortBean,
        updateSortLabelUi: ((ThreadsSortBean) -> Unit)?,
        updateUiForPreLoad: (() -> Unit)?,
        loadThreadsSortData: (() -> Unit)?
    ) {
        // isExpandUp is changed only when a label callback is given. The bean's flag is set before
        // the popup opens and cleared on update or dismiss.
        updateSortLabelUi?.let {
            currentSortBean.isExpandUp = true
            it.invoke(currentSortBean)
        }
        // When a sort type is picked, the pre-load step updates the label, clears the feed and
        // refreshes the UI before loadThreadsSortData runs, so rows from the old order are not
        // shown under the new label.
        threadsSortHelper.showSortPopup(
            view,
            currentSortBean,
            selectSortTypeCallback = { selectSortType ->
                threadsSortHelper.selectSortType(
                    selectSortType = selectSortType,
                    loadThreadsListPre = {
                        updateSortLabelUi?.invoke(selectSortType)
                        _threadsFlow.clear()
                        updateUiForPreLoad?.invoke()
                    },
                    loadThreadsList = loadThreadsSortData
                )
            },
            updateSortUi = {
                updateSortLabelUi?.let {
                    currentSortBean.isExpandUp = false
                    it.invoke(currentSortBean)
                }
            },
            dismissCallback = {
                updateSortLabelUi?.let {
                    currentSortBean.isExpandUp = false
                    it.invoke(currentSortBean)
                }
            }
        )
    }

    companion object {
        /**
         * Also sent as the request size for the active ranking list, so the request size and the
         * ranked count match.
         */
        private const val COUNT_TOP_ACTIVE_USER = 5
        private const val RANKING_INSERT_POSITION = 4
        private const val DEFAULT_PAGE_NUMBER: Int = 1
    }
}
