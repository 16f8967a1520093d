/*
 * Backs a screen of joined circles and circle articles. Query values pushed into three
 * MutableLiveData inputs are each switch-mapped into a LiveData that fetches on the IO dispatcher
 * and emits Resource states. The circle query path loads joined circles and then the first article
 * page, and rebuilds the shared display list. The article query path appends later pages or
 * replaces results for a search. Display state lives in _displayItems and _circleCards and is
 * published as the immutable displayItemsSnapshot; refreshSortState must run before any call that
 * reads circleSortHelper.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.AppConfig
import card.CircleCardsModel
import com.oplus.community.circle.repository.DiscoverRepository
import entity.ArticleAuthor
import entity.ArticleItem
import entity.ArticleList
import entity.CircleArticle
import entity.CircleQuery
import entity.SortState
import home.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import query.ArticleQuery
import repository.CircleJoinedListRepository
import repository.CommonRepository
import resource.Resource
import sort.CircleSortHelper
import uimodel.CircleCardsUiModel
import uimodel.EmptyUiModel
import uimodel.LoadingUiModel
import uimodel.SortStateUiModel
import uimodel.UiModel
import com.oplus.community.model.entity.toUiModels
import util.ArticleUpdate
import com.dalreren.perftest.Logger
import util.NetworkUtils
import util.UpdateSync
import util.UserUtils

/**
 * Uses circleJoinedListRepository for joined circles, discoverRepository for article pages when
 * logged in, homeRepository otherwise, and commonRepository only through UpdateSync.observe.
 */
class MyCircleModel(
    private val circleJoinedListRepository: CircleJoinedListRepository,
    private val homeRepository: HomeRepository,
    private val discoverRepository: DiscoverRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    /**
     * Chooses the article source in fetchArticles and whether joined-circle cards are built; it is
     * read from IO coroutines without synchronization.
     */
    private var loggedIn = false

    private var searchKeyword: String? = null

    private var searching = false

    /**
     * Assigned only by refreshSortState; reading it earlier, as handleCircleData,
     * rebuildCircleItems, loadMoreArticles and searchArticles do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var circleSortHelper: CircleSortHelper

    /**
     * Starts as null, is registered with UpdateSync.observe in viewModelScope at construction, and
     * is handed to UpdateSync.publish by toggleArticleLike.
     */
    private val sortStateFlow = MutableStateFlow<ArticleUpdate?>(null).also { flow ->
        UpdateSync.observe(viewModelScope, flow, commonRepository)
    }

    /**
     * Reset to 1 by both searches and incremented before each load-more, so the first load-more
     * after a search requests page 2.
     */
    private var pageIndex: Int = 1

    /**
     * Fed through the onUpdate callback with postValue, so updates may arrive from any thread.
     */
    private val _articleUpdates = MutableLiveData<ArticleUpdate>()
    val articleUpdatesLiveData: LiveData<ArticleUpdate> = _articleUpdates

    private val _displayItems = mutableListOf<UiModel<*>>()

    /**
     * Replaced with a fresh toList copy after every change to _displayItems, so a list handed out
     * is never mutated by later edits; empty until the first rebuild.
     */
    private var _displayItemsSnapshot: List<UiModel<*>> = _displayItems.toList()
    val displayItemsSnapshot get() = _displayItemsSnapshot

    /**
     * Rebuilds the whole list from one circle load, for example not logged in with 3 items and no
     * articles gives cards, sort row, empty state; logged in with no articles gives only the empty
     * state.
     */
    @Synchronized
    private fun rebuildCircleItems(
        articles: ArticleList<CircleArticle>,
        items: List<ArticleItem>
    ) {
        _displayItems.clear()
        _circleCards.clear()
        if (!loggedIn && items.isNotEmpty()) {
            _circleCards.add(CircleCardsUiModel(CircleCardsModel(items)))
        }

        // With no articles the sort row is added only when cards exist, while with articles it is
        // added whenever the helper returns a state.
        if (articles.items.isEmpty()) {
            if (_circleCards.isNotEmpty()) {
                circleSortHelper.currentSortState()?.let { state ->
                    _circleCards.add(SortStateUiModel(state))
                }
                _displayItems.addAll(_circleCards)
            }
            _displayItems.add(getEmptyState())
        } else {
            circleSortHelper.currentSortState()?.let { state ->
                _circleCards.add(SortStateUiModel(state))
            }
            _displayItems.addAll(_circleCards)
            _displayItems.addAll(articles.toUiModels())
        }
        _displayItemsSnapshot = _displayItems.toList()
    }

    /**
     * A search page replaces everything after the cards with its results or the empty state, while
     * any other page is appended, so loading page 3 after page 2 keeps both.
     */
    @Synchronized
    private fun applyArticlePage(
        params: ArticleQuery, result: Resource.Success<ArticleList<CircleArticle>>
    ) {
        if (params.isSearch) {
            _displayItems.clear()
            _displayItems.addAll(_circleCards)
            val data = result.data
            if (data.items.isEmpty()) {
                _displayItems.add(getEmptyState())
            } else {
                _displayItems.addAll(data.toUiModels())
            }
        } else {
            _displayItems.addAll(result.data.toUiModels())
        }
        _displayItemsSnapshot = _displayItems.toList()
    }

    /**
     * Holds the cards model and the sort-state row, so restoreCircleCards brings back both.
     */
    private val _circleCards = mutableListOf<UiModel<*>>()
    /**
     * Volatile makes each whole-list replacement in handleCircleData visible to the IO coroutines
     * that iterate it.
     */
    @Volatile
    private var _joinedArticles= mutableListOf<ArticleAuthor>()

    private val _circleQuery = MutableLiveData<CircleQuery>()
    /**
     * Only the LiveData built for the latest circle query is forwarded to observers.
     */
    private val _circleListResult: LiveData<Resource<List<ArticleItem>>> =
        _circleQuery.switchMap { query ->
            liveData(Dispatchers.IO) {
                // Without a network, NoNetwork is emitted and the block ends before Loading is
                // ever sent.
                if (!NetworkUtils.isNetworkAvailable(AppConfig.applicationContext())) {
                    emit(Resource.NoNetwork)
                    return@liveData
                }
                emit(Resource.Loading)
                try {
                    val result = handleCircleData(query)
                    emit(Resource.Success(result))
                } catch (e: Exception) {
                    emit(Resource.Failure(e))
                }
            }
        }
    val circleListResult get() = _circleListResult


    private val _circleListQuery = MutableLiveData<CircleQuery>()
    /**
     * Emits the repository result unchanged, after copying follow flags into the cached joined
     * circles.
     */
    private val _joinedCircleResult: LiveData<Resource<List<ArticleAuthor>>> =
        _circleListQuery.switchMap { query ->
            liveData(Dispatchers.IO) {
                if (!NetworkUtils.isNetworkAvailable(AppConfig.applicationContext())) {
                    emit(Resource.NoNetwork)
                    return@liveData
                }
                val result = circleJoinedListRepository.fetchJoinedCircles(query)
                if (result is Resource.Success) {
                    try {
                        if (result.data.isNotEmpty()) {
                            // For each cached circle only the first fetched entry with the same id
                            // is applied; cached circles with no match keep their flag.
                            for (item in _joinedArticles) {
                                for (newItem in result.data) {
                                    if (item.id == newItem.id) {
                                        item.setFollowed(newItem.isFollowed)
                                        break
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while copying flags is only logged, and the result is
                        // still emitted.
                        Logger.error("MyCircleModel","error")
                    }
                }
                emit(result)
            }
        }
    val joinedCircleResult get() = _joinedCircleResult

    private val _articleQuery = MutableLiveData<ArticleQuery>()
    /**
     * Unlike the two circle pipelines this one has no network check and sends Loading first.
     */
    private val _articleListResult: LiveData<Resource<ArticleList<CircleArticle>>> =
        _articleQuery.switchMap { query ->
            liveData(Dispatchers.IO) {
                emit(Resource.Loading)
                val result = fetchArticles(query)

                if (result is Resource.Success) {
                    // The display list is updated before Success is emitted, so observers reading
                    // displayItemsSnapshot on Success see the new page.
                    applyArticlePage(query, result)
                }
                emit(result)
            }
        }
    val articleListResult get() = _articleListResult


    private fun getEmptyState(): UiModel<Unit> {
        return emptyStateUiModel
    }

    /**
     * Evaluated once on first access, so later changes to loggedIn do not change the empty-state
     * model.
     */
    private val emptyStateUiModel: UiModel<Unit> by lazy {
        if (isLoggedIn()) {
            EmptyUiModel
        } else {
            LoadingUiModel()
        }
    }


    /**
     * Picks RecentActivity or PostTime from the sort key and falls back to recent activity for any
     * other key.
     */
    private suspend fun fetchArticles(params: ArticleQuery): Resource<ArticleList<CircleArticle>> {
        return if (loggedIn) {
            val sortType = when {
                SortState.isRecent(params.sort) -> DiscoverRepository.SortType.RecentActivity
                SortState.isPostTime(params.sort) -> DiscoverRepository.SortType.PostTime
                else -> DiscoverRepository.SortType.RecentActivity
            }
            // A null circle id is sent as "0".
            discoverRepository.fetchCircleArticles(
                params.id ?: "0", sortType, params.page
            )
        } else {
            when {
                SortState.isRecent(params.sort) -> homeRepository.fetchRecentArticles(params)
                SortState.isPostTime(params.sort) -> homeRepository.fetchPostTimeArticles(params)
                else -> homeRepository.fetchRecentArticles(params)
            }
        }
    }

    /**
     * Returns the circle cards, for example 10 joined circles give 8 cards plus the trailing item,
     * while none give an empty list.
     */
    private suspend fun handleCircleData(circleParams: CircleQuery): MutableList<ArticleItem> {
        val arrayList = mutableListOf<ArticleItem>()
        // logged in state
        if (!loggedIn) {
            val circle = circleJoinedListRepository.fetchJoinedCircles(circleParams)
            // only deal with fetch data success, or fetch occur exception
            if (circle is Resource.Success) {
                // The cache is replaced only on success; a failed circle fetch keeps the earlier
                // list.
                _joinedArticles = circle.data.toMutableList()
                val data: MutableList<ArticleAuthor> = circle.data
                // Keeps the first 8 joined circles as cards and, when there is at least one, adds
                // one trailing item built from null and true.
                arrayList.addAll(data.take(8).map { ArticleItem(it) })
                if (data.isNotEmpty()) {
                    arrayList.add(
                        ArticleItem(
                            null, true
                        )
                    )
                }
            }
        }

        // fetch list
        val articleParams = ArticleQuery(
            circleParams.id,
            sort = circleSortHelper.sortKey(),
        )

        // Success rebuilds the display, Failure is rethrown to become a Failure emission, and
        // other states leave the display untouched while still returning the cards.
        when (val result = fetchArticles(articleParams)) {
            is Resource.Success -> {
                rebuildCircleItems(result.data, arrayList)
            }

            is Resource.Failure -> throw result.exception

            else -> {}
        }
        return arrayList
    }

    fun isLoggedIn(): Boolean = loggedIn

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    fun isSearching(): Boolean = searching

    fun setSearching(searching: Boolean) {
        this.searching = searching
    }

    fun setSearchKeyword(searchKeyword: String?) {
        this.searchKeyword = searchKeyword
    }

    /**
     * Rebuilds the helper from the current login state and keyword, so setLoggedIn and
     * setSearchKeyword should come first.
     */
    fun refreshSortState() {
        circleSortHelper = if (loggedIn) {
            CircleSortHelper.forKeyword(searchKeyword)
        } else {
            CircleSortHelper.default()
        }
        circleSortHelper.refresh()
    }

    // Drops the article items and keeps only the circle cards on display
    @Synchronized
    fun restoreCircleCards() {
        _displayItems.clear()
        _displayItems.addAll(_circleCards)
        _displayItemsSnapshot = _displayItems.toList()
    }

    fun getCircleCards() = _circleCards

    /**
     * Reorders the cards to follow ids, keeping at most 8 matches, then runs updateCircleUI on the
     * main thread; ids absent from the cached joined circles are skipped.
     */
    fun updateCircleListForSorted(
        ids: List<Long>,
        updateCircleUI: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val arrayList = mutableListOf<ArticleItem>()
            ids.take(8).forEach { sortedId ->
                for (item in _joinedArticles) {
                    if (sortedId == item.id) {
                        arrayList.add(ArticleItem(item))
                        break
                    }
                }
            }
            val snapshot = _displayItemsSnapshot
            val circleCardsModel = snapshot[0]
            // The cards model is updated only when it is the first displayed item.
            if (circleCardsModel is CircleCardsUiModel) {
                arrayList.add(
                    ArticleItem(null, true)
                )
                circleCardsModel.model.updateList(arrayList)
                withContext(Dispatchers.Main) {
                    updateCircleUI()
                }
            }
        }
    }

    fun resetCircleQuery() {
        // Each call sets a new CircleQuery and so starts another joined-circle fetch.
        _circleListQuery.value = CircleQuery()
    }

    fun toggleArticleLike(article: CircleArticle) {
        // Flips the like state and moves the count by one, for example liked with 5 becomes
        // unliked with 4, unliked with 5 becomes liked with 6.
        val update = ArticleUpdate(
            id = article.id,
            postId = article.postId,
            isLiked = !article.isLiked,
            likeCount = if (article.isLiked) article.likeCount - 1 else article.likeCount + 1,
            isFollowed = article.isFollowed,
            author = article.author?.name,
            title = article.title,
            isSelf = UserUtils.isSelf(article.author2?.id),
            onUpdate = _articleUpdates::postValue
        )
        UpdateSync.publish(update, sortStateFlow, viewModelScope)
    }

    fun loadMoreArticles(circleId: String?) {
        pageIndex += 1
        _articleQuery.value = ArticleQuery(
            id = circleId, page = pageIndex, sort = circleSortHelper.sortKey(),
        )
    }

    fun searchCircles(searchWord: String?) {
        // reset page index
        pageIndex = 1
        // Only resets the page counter and issues a circle query, not an article query.
        _circleQuery.value = CircleQuery(keyword = searchWord)
    }

    fun searchArticles(searchWord: String?) {
        pageIndex = 1
        // Marks the sort helper as loading before the search query is issued.
        circleSortHelper.setLoading(true)
        _articleQuery.value = ArticleQuery(
            id = searchWord,
            page = pageIndex,
            sort = circleSortHelper.sortKey(),
            isSearch = true
        )
    }

    companion object
}
