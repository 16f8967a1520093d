package com.oplus.community.circle.ui.viewmodel

import adapter.CircleListItem
import adapter.EmptyItem
import adapter.ListItem
import adapter.SearchEmptyItem
import adapter.SortStickyItem
import com.dalreren.perftest.toArticleItems
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import circlelist.CircleListData
import com.oplus.community.circle.repository.DiscoverRepository
import entity.ArticleInfo
import entity.CircleInfo
import entity.CircleItem
import entity.CircleParams
import com.dalreren.perftest.PageData
import entity.SortOption
import homedata.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.ArticleParams
import repository.CircleJoinedListRepository
import repository.CommonRepository
import com.dalreren.perftest.LoadResult
import com.oplus.community.common.ui.helper.CircleSortHelper
import com.dalreren.perftest.AppLogger
import utils.ArticleActionInfo
import utils.ArticleActionManager
import utils.NetworkHelper
import utils.UiUtils
import utils.UserHelper

class MyCircleModel(
    private val circleJoinedListRepository: CircleJoinedListRepository,
    private val homeRepository: HomeRepository,
    private val discoverRepository: DiscoverRepository,
    commonRepository: CommonRepository
) : ViewModel() {
    var searchMode = false
    var keyword: String? = null
    var hasMore = false

    /**
     * Sorting state of the article list
     */
    lateinit var circleSortHelper: CircleSortHelper

    /**
     * Carries article action updates to the action manager
     */
    private val refreshTrigger = MutableStateFlow<ArticleActionInfo?>(null)
    private var pageIndex = 1

    /**
     * Article action updates posted back by the action manager
     */
    private val mutableUpdates = MutableLiveData<ArticleActionInfo>()
    val updates: LiveData<ArticleActionInfo> = mutableUpdates

    private val items = mutableListOf<ListItem<*>>()
    var displayItems = items.toList()
        private set
    /**
     * Resolved once on first access, so the choice between search and normal empty item is fixed
     * by searchMode at that moment; later changes to searchMode do not switch it.
     */
    private val emptyItem: ListItem<Unit> by lazy { if (searchMode) SearchEmptyItem else EmptyItem() }

    /**
     * Keep the circle item and sticky item items
     */
    val baseItems = mutableListOf<ListItem<*>>()

    /**
     * Keep circles in memory
     */
    @Volatile
    private var joinedCircles = mutableListOf<CircleInfo>()
    private val circleQuery = MutableLiveData<CircleParams>()
    val myCirclesAndArticlesLiveData: LiveData<LoadResult<List<CircleItem>>> =
        circleQuery.switchMap { circleParams ->
            liveData(Dispatchers.IO) {
                // Without network nothing is requested and neither Loading nor the cached lists
                // change.
                if (!NetworkHelper.isNetworkAvailable()) {
                    emit(LoadResult.NoNetwork)
                    return@liveData
                }
                emit(LoadResult.Loading)
                try {
                    // Handle the request
                    val resultList = handleCircleData(circleParams)
                    emit(LoadResult.Success(resultList))
                } catch (exception: Exception) {
                    emit(LoadResult.Error(exception))
                }
            }
        }

    private val circlesQuery = MutableLiveData<CircleParams>()
    val myCirclesLiveData: LiveData<LoadResult<List<CircleInfo>>> = circlesQuery.switchMap { circlesParams ->
        liveData(Dispatchers.IO) {
            if (!NetworkHelper.isNetworkAvailable()) {
                emit(LoadResult.NoNetwork)
                return@liveData
            }
            val result = with(circleJoinedListRepository) {
                val result = getJoinedCircles(circlesParams)
                try {
                    // Only circles already held in joinedCircles get a new state; circles that are
                    // new in the response are not added here, and an empty or failed result leaves
                    // the cache unchanged.
                    if ((result is LoadResult.Success) && result.data.isNotEmpty()) {
                        // Only update existing item state
                        for (item1 in joinedCircles) {
                            for (item2 in result.data) {
                                if (item1.id == item2.id) {
                                    item1.state = item2.state
                                    break
                                }
                            }
                        }
                    }
                } catch (err: Exception) {
                    // A failure while copying states is logged and the fetched result is still
                    // emitted unchanged.
                    AppLogger.e("MyCircleModel", "error")
                }
                result
            }
            emit(result)
        }
    }

    /**
     * Paging query of articles
     */
    private val articleQuery = MutableLiveData<ArticleParams>()
    val circleArticleListLiveData: LiveData<LoadResult<PageData<ArticleInfo>>> =
        articleQuery.switchMap { params ->
            liveData(Dispatchers.IO) {
                // Loading is emitted even without network, as this query has no network check.
                emit(LoadResult.Loading)
                // Load the page in the background
                val result = loadArticlePage(params)
                // Items are changed on the IO dispatcher before the result is emitted, so
                // observers read displayItems already updated for this page.
                if (result is LoadResult.Success) {
                    // Build the latest items while it's first page, and append the new items while
                    // it's next pages.
                    appendArticleItems(params, result)
                }
                emit(result)
            }
        }

    init {
        // Bind the action update manager to the trigger
        with(ArticleActionManager) {
            // Binds to viewModelScope, so action handling stops when this model is cleared.
            bind(viewModelScope, refreshTrigger, commonRepository)
        }
    }

    /**
     * Search and build joined circles if necessary
     * @param circleParams possible query parameters of the circle
     */
    private suspend fun handleCircleData(circleParams: CircleParams): List<CircleItem> {
        val resultList = mutableListOf<CircleItem>()
        // Both circle and article request and merge together
        if (!searchMode) {
            // Build circles if no search mode is enabled
            val result = circleJoinedListRepository.getJoinedCircles(circleParams)
            if (result is LoadResult.Success) {
                joinedCircles = result.data.toMutableList()
                // Do not build more than 8 items at first
                val circles = result.data.take(8)
                // Map to circle view item
                resultList.addAll(circles.map { circle -> CircleItem(circle) })
                // Build a more item, when there is at least one circle
                if (circles.isNotEmpty()) resultList.add(CircleItem(isMoreItem = true))
            }
        }
        // Load the first page of articles
        val params = ArticleParams(
            keyword = circleParams.keyword,
            sortType = with(circleSortHelper) { getSortType() },
            isPagingFirstPage = false
        )
        val result = loadArticlePage(params)
        // NoNetwork, Loading or any other state leaves the article items untouched and returns
        // only the circle items.
        when (result) {
            /**
             * The whole list is rebuilt from the first page of articles.
             */
            is LoadResult.Success -> {
                rebuildItems(result.data, resultList)
            }

            /**
             * A failed article request fails the whole load.
             */
            is LoadResult.Error -> {
                // Rethrown so the caller in myCirclesAndArticlesLiveData emits LoadResult.Error
                // for the whole load, even when circles loaded.
                throw result.throwable
            }

            else -> {}
        }
        return resultList
    }

    @Synchronized
    private fun rebuildItems(article: PageData<ArticleInfo>, circles: List<CircleItem>) {
        // Clear all data whenever building items
        items.clear()
        baseItems.clear()
        // Show the item if circle list is not empty
        if (!searchMode && circles.isNotEmpty()) baseItems.add(CircleListItem(CircleListData(circles)))
        when (article.list.isEmpty()) {
            true -> {
                // With no articles and no circle list, the sort bar is not shown and only the
                // empty item remains.
                if (baseItems.isNotEmpty()) {
                    // Show the sort bar below the circle list
                    circleSortHelper.getSelectedOption()?.let { baseItems.add(SortStickyItem(it)) }
                    items += baseItems
                }
                items += emptyItem
            }

            else -> {
                // The sort bar sits between the circle list and the articles, so baseItems always
                // ends with it when an option is selected.
                circleSortHelper.getSelectedOption()?.let { baseItems.add(SortStickyItem(it)) }
                items += baseItems
                // Add items from the new list
                items += toArticleItems(article)
            }
        }
        // Must always use a new object to make sure the differences can be found
        displayItems = items.toList()
    }

    @Synchronized
    private fun appendArticleItems(
        params: ArticleParams,
        result: LoadResult.Success<PageData<ArticleInfo>>
    ) {
        when (params.isPagingFirstPage) {
            true -> {
                // First clear all data from current list
                items.clear()
                // Start to add filter items first
                items += baseItems
                val item = result.data
                if (item.list.isEmpty()) {
                    items.add(emptyItem)
                } else {
                    // Add items from the new list
                    items += toArticleItems(result.data)
                }
            }

            else -> {
                // Later pages append to the current items without clearing; duplicates from
                // overlapping pages are not filtered.
                items += toArticleItems(result.data)
            }
        }
        // must always use a new object to make sure eventually diff can find the differences
        displayItems = items.toList()
    }

    /**
     * To load the article items by page
     * @param params Parameters where [params.isPagingFirstPage] defines if reset list or append item
     */
    private suspend fun loadArticlePage(params: ArticleParams): LoadResult<PageData<ArticleInfo>> {
        return when (searchMode) {
            // Load data from search interface
            true -> {
                // Unknown sort types fall back to recent activity, as in the non-search branch.
                val sortType = when {
                    SortOption.isRecentActivity(params.sortType) -> DiscoverRepository.SortType.RecentActivity
                    SortOption.isPostTime(params.sortType) -> DiscoverRepository.SortType.PostTime
                    else -> DiscoverRepository.SortType.RecentActivity
                }
                discoverRepository.searchArticles(
                    params.keyword ?: "0",
                    sortType,
                    params.publicType
                )
            }

            else -> {
                when {
                    SortOption.isRecentActivity(params.sortType) -> {
                        homeRepository.getArticlesByActivity(params)
                    }

                    SortOption.isPostTime(params.sortType) -> {
                        homeRepository.getArticlesByPostTime(params)
                    }

                    else -> {
                        homeRepository.getArticlesByActivity(params)
                    }
                }
            }
        }
    }

    /**
     * Recreate the sort helper for the current mode.
     */
    fun refreshSortOrder() {
        circleSortHelper = if (searchMode) {
            CircleSortHelper.forSearch(keyword)
        } else {
            CircleSortHelper.forMyCircles()
        }
        // The new helper has to load its state before getSortType or getSelectedOption are read by
        // the queries.
        circleSortHelper.load()
    }

    /**
     * Show only the base items
     */
    @Synchronized
    fun restoreItems() {
        items.clear()
        items += baseItems
        displayItems = items.toList()
    }

    /**
     * Reload the joined circles query
     */
    fun resetCircleQuery() {
        circlesQuery.value = CircleParams()
    }

    /**
     * Toggle the like state of the article
     */
    fun openArticleAction(article: ArticleInfo) {
        val info = ArticleActionInfo(
            articleId = article.id,
            threadId = article.threadId,
            liked = !article.isLiked,
            likeCount = article.likeCount
                .run { if (article.isLiked) this - 1L else this + 1L },
            isCollected = article.isCollected,
            circleName = article.circle?.name,
            title = article.title,
            articleType = UiUtils.getArticleType(article),
            isCurrentUser = article.author?.id.run { UserHelper.isCurrentUser(this) }
        ) { updateInfo ->
            mutableUpdates.postValue(updateInfo)
        }
        with(ArticleActionManager) { perform(info, refreshTrigger, viewModelScope) }
    }

    /**
     * Use case of loading article items by page,
     * and you will have to handle the merge operation while it's first page.
     */
    fun loadMoreArticles(keyword: String?) {
        // Incremented before the request, so after a search sets pageIndex to 1 the first call
        // asks for offset 2.
        pageIndex++
        articleQuery.value = ArticleParams(
            keyword = keyword,
            offset = pageIndex,
            sortType = with(circleSortHelper) { getSortType() }
        )
    }

    /**
     * Attempt to search circles with the given keyword.
     * @param keyword Used to search my joined circles if necessary
     */
    fun searchCircles(keyword: String?) {
        // Resets paging so the next loadMoreArticles continues from page 2 of the new result.
        pageIndex = 1
        // Setting a new value restarts the switchMap; a load still running for the previous params
        // is cancelled with its liveData block.
        circleQuery.value = CircleParams(
            keyword
        )
    }

    /**
     * Attempt to search articles with the given keyword.
     * @param keyword Used to search articles
     */
    fun searchArticles(keyword: String?) {
        pageIndex = 1
        // Marks the sort state as refreshed before its sort type is read for the new first page.
        circleSortHelper.markRefresh(true)
        articleQuery.value = ArticleParams(
            keyword = keyword,
            offset = pageIndex,
            sortType = with(circleSortHelper) { getSortType() },
            isPagingFirstPage = true
        )
    }

    /**
     * Update circle list by the given ids
     * @param ids Circle ids in the sorted order
     * @param updateCircleUI fun Update UI when sorting is complete
     */
    fun updateCircleListForSorted(ids: List<Long>, updateCircleUI: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Matches the first-page limit in handleCircleData: at most 8 circles are shown,
            // followed by the more item.
            val myCircles = ids.take(8)
            val curCircleItems = mutableListOf<CircleItem>()
            for (id in myCircles) {
                // Ids with no match in joinedCircles are skipped, so fewer than 8 circles can be
                // shown even when 8 ids are given.
                for (circle in joinedCircles) {
                    if (id == circle.id) {
                        curCircleItems.add(CircleItem(circle))
                        break
                    }
                }
            }

            // Throws if displayItems is empty, which happens before any list has been built; only
            // a CircleListItem in the first slot is updated in place.
            val firstItem = displayItems[0]
            if (firstItem is CircleListItem) {
                // Build a more item
                curCircleItems.add(CircleItem(isMoreItem = true))
                (firstItem.data as CircleListData).updateCircles(curCircleItems)
                // notify update ui
                withContext(Dispatchers.Main) {
                    updateCircleUI()
                }
            }
        }
    }

    companion object
}
