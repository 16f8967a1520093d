/*
 * Pages a circle's article list. startRefresh and loadNextPage each build a query and set it on
 * queryTrigger, and switchMap runs a new fetch on the IO dispatcher that emits an (isRefresh,
 * state) pair. A successful page is merged into articleItems on the main thread, but only while
 * its query is still the latest, and only then does pageNumber advance. Sorting, removal,
 * reloading and likes all work on that same articleItems list, and getArticleItems hands the UI a
 * copy of it. initSortHelper must run before any member that reads threadsSortHelper.
 */
package com.oplus.community.circle.ui.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.ArticleListUtils
import com.dalreren.perftest.CircleListParams as ArticleQuery
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.EmptyViewHolderType
import com.dalreren.perftest.HomeItemType
import com.dalreren.perftest.LikeDto
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ThreadSortMenu
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.toArticleItems
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.util.LikeUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class CircleListViewModel(
    private val repository: CircleRepository,
    commonRepository: CommonRepository
) : ViewModel() {

    // =========================
    // Query Params
    // =========================
    var circleId: Long? = null
    @Suppress("unused")
    var topicName: String? = null
    var keyword: String? = null
    var onlyEssence = false
    var onlyPinned = false
    @Suppress("MemberVisibilityCanBePrivate")
    var latestThreadId: Long? = -1L
    /**
     * Only the three setters below change this, to 1, 0 or 5, and this class never reads it.
     */
    var loadType: Int = 1
        private set

    // =========================
    // Pagination & State
    // =========================
    private var isRefreshing = false
    /**
     * Set by loadNextPage and cleared when its fetch finishes, including the no-network path, so a
     * failed page can be asked for again.
     */
    private var isLoadingMore = false
    /**
     * This is lateinit, so reading it before initSortHelper throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var threadsSortHelper: ThreadSortMenu

    /**
     * Holds the last page that was applied successfully. It starts at 1 and startRefresh resets it
     * to 1.
     */
    private var pageNumber = 1

    // =========================
    // LiveData
    // =========================
    private val queryTrigger = MutableLiveData<ArticleQuery>()

    /**
     * switchMap drops the previous query's source, so observers only receive emissions from the
     * newest query's LiveData.
     */
    val articleListLiveData: LiveData<Pair<Boolean, UiState2<PageData<CircleArticle>>>> =
        queryTrigger.switchMap { query -> createArticleLiveData(query) }

    // =========================
    // UI Data
    // =========================
    private val articleItems = mutableListOf<HomeItemType<*>>()

    // =========================
    // Like State
    // =========================
    private val likeStateFlow =
        MutableStateFlow<LikeDto?>(null)

    /**
     * Collects likes pushed into likeStateFlow for as long as viewModelScope lives, and
     * likeArticle feeds that flow.
     */
    init {
        LikeUtils.collectLike(
            coroutineScope = viewModelScope,
            likeFlow = likeStateFlow,
            commonRepository = commonRepository
        )
    }

    /**
     * The !! throws if the menu has no selected sort type.
     */
    val currentSortBean: ThreadsSortBean
        get() = threadsSortHelper.getSelectedSortType()!!

    private val hasNoLatestThread: Boolean
        get() = latestThreadId == -1L

    /**
     * An item whose data is not a CircleArticle gives a null id and never matches.
     */
    private fun matchesThread(threadId: Long, item: HomeItemType<*>): Boolean {
        val articleId = (item.data as? CircleArticle)?.id
        return articleId == threadId
    }

    private fun createArticleLiveData(query: ArticleQuery): LiveData<Pair<Boolean, UiState2<PageData<CircleArticle>>>> =
        liveData(DispatcherProvider.io()) {
            // startRefresh always sends page 1, while loadNextPage sends pageNumber + 1, which is
            // at least 2.
            val isRefresh = query.page == 1
            // The repository is not called without a network. The NoNetwork state is emitted with
            // the query's refresh flag.
            if (!NetworkStateManager.isAvailable()) {
                emit(Pair(isRefresh, UiState2.NoNetwork))
                isLoadingMore = false
                return@liveData
            }

            val pageData = repository.getCircleList(query)

            // Only a Success state changes the list. Any other state is emitted unchanged and
            // pageNumber stays put.
            if (pageData is UiState2.Success) {
                // Applied on the main thread, and only while this query is still the latest one.
                withContext(DispatcherProvider.main()) {
                    // This identity check drops stale pages. For example, a page 3 result that
                    // arrives after startRefresh has set a page 1 query is not appended.
                    if (queryTrigger.value === query) {
                        applyPageData(pageData.data, isRefresh)
                        pageNumber = query.page
                    }
                }
            }

            // The list is updated before this emit, so an observer calling getArticleItems sees
            // the merged items.
            emit(Pair(isRefresh, pageData))
            isLoadingMore = false
        }

    /**
     * On a refresh the list is cleared first, so an empty first page leaves it empty. An empty
     * later page leaves it unchanged.
     */
    private fun applyPageData(data: PageData<CircleArticle>, isRefresh: Boolean) {
        val dataList = ArrayList<HomeItemType<*>>()
        if (isRefresh) {
            articleItems.clear()
        }
        if (data.list.isEmpty()) return

        dataList.addAll(
            data.toArticleItems(
                isHideCircle = true,
                isDisplayUserTag = true,
                isFromCirclePlaza = true
            )
        )

        // The new page is combined with what takeItems returns from articleItems, passed through
        // dedupe, and then appended.
        val mergedSnapshot = ArticleListUtils.takeItems(articleItems) + dataList
        articleItems.addAll(ArticleListUtils.dedupe(mergedSnapshot))
    }

    // =========================
    // Public APIs
    // =========================

    fun initSortHelper() {
        // A latestThreadId of -1 builds the full menu. Any other value, null included, builds the
        // normal menu keyed by its string form.
        threadsSortHelper = if (hasNoLatestThread) {
            ThreadSortMenu.createAll()
        } else {
            ThreadSortMenu.createNormal(latestThreadId.toString())
        }
    }

    fun loadNextPage() {
        // The call is ignored while a page load is running or a refresh flag is set.
        if (isLoadingMore || isRefreshing) return

        isLoadingMore = true

        // The page number goes up only once a page has loaded, so the first call after a refresh
        // asks for page 2 and a failed page is asked for again.
        val query = ArticleQuery()
        query.circleId = circleId ?: 0L
        query.circleTabId = latestThreadId ?: 0L
        query.page = pageNumber + 1
        // Uses the menu's selected sort id, or 2 when none is selected.
        query.type = threadsSortHelper.getSelectedSortIdOr(2)

        queryTrigger.value = query
    }

    /**
     * This is the only place isRefreshing is cleared. It also resets the menu's changed flag,
     * which isSortReady reads.
     */
    fun cancelRefresh() {
        isRefreshing = false
        threadsSortHelper.clearChanged()
    }

    /**
     * Matches by article id, and updateUi is passed on to ArticleListUtils.removeWhere unchanged.
     */
    fun removeArticle(threadId: Long, updateUi: (() -> Unit)?) {
        ArticleListUtils.removeWhere(articleItems, { matchesThread(threadId, it) }, updateUi)
    }

    fun setLoadTypeRefresh() {
        loadType = 1
    }

    fun setLoadTypeIdle() {
        loadType = 0
    }

    fun setLoadTypeLoadMore() {
        loadType = 5
    }

    /**
     * The label's bean is switched to expand-up while the popup is open and switched back when the
     * popup updates or is dismissed. A selection clears articleItems and runs updateUiForPreLoad
     * before loadThreadsSortData.
     */
    fun showSortMenu(
        view: View,
        currentSortBean: ThreadsSortBean,
        updateSortLabelUi: ((ThreadsSortBean) -> Unit)?,
        updateUiForPreLoad: (() -> Unit)?,
        loadThreadsSortData: (() -> Unit)?
    ) {
        // The bean is changed in place, and only when a label callback is given.
        updateSortLabelUi?.let {
            currentSortBean.isExpandUp = true
            it(currentSortBean)
        }

        threadsSortHelper.showSortPopup(
            view = view,
            currentSortType = currentSortBean,
            isDisplayMask = false,
            selectSortTypeCallback = { bean ->
                // 选择后触发两件事：更新标签样式 + 刷新数据
                threadsSortHelper.selectSortType(
                    bean,
                    loadThreadsListPre = {
                        updateSortLabelUi?.invoke(bean)
                        articleItems.clear()
                        updateUiForPreLoad?.invoke()
                    },
                    loadThreadsList = loadThreadsSortData
                )
            },
            updateSortUi = {
                updateSortLabelUi?.let {
                    currentSortBean.isExpandUp = false
                    it(currentSortBean)
                }
            },
            dismissCallback = {
                updateSortLabelUi?.let {
                    currentSortBean.isExpandUp = false
                    it(currentSortBean)
                }
            }
        )
    }

    /**
     * loadData runs only if the thread is currently in the list, and a null id does nothing.
     */
    fun reloadArticle(threadId: Long?, loadData: (() -> Unit)?) {
        threadId?.let { id ->
            if (articleItems.firstOrNull { matchesThread(id, it) } != null) {
                loadData?.invoke()
            }
        }
    }

    fun likeArticle(
        article: CircleArticle,
        updateLikeStateById: ((LikeDto) -> Unit)?
    ) {
        // When the like result comes back, the UI callback runs first and then the new state is
        // written into the matching item in articleItems.
        val likeDto = ArticleListUtils.createLikeDto(article) { _, updatedDto ->
            updateLikeStateById?.invoke(updatedDto)
            ArticleListUtils.applyLike(articleItems, article, updatedDto)
        }

        LikeUtils.like(
            likeDto = likeDto,
            likeFlow = likeStateFlow,
            coroutineScope = viewModelScope
        )
    }

    fun getKeywordOrNull(): String? = keyword

    /**
     * If isEmpty is true the result is an empty list. If there are no items it is a single
     * EmptyViewHolderType placeholder. Otherwise it is a copy, so later changes to articleItems do
     * not alter the list already handed out.
     */
    fun getArticleItems(isEmpty: Boolean): List<HomeItemType<*>> {
        return if (isEmpty) {
            arrayListOf()
        } else if (articleItems.isEmpty()) {
            listOf(EmptyViewHolderType)
        } else {
            articleItems.toList()
        }
    }

    /**
     * True while a refresh flag is set or after the sort selection has changed.
     */
    val isSortReady: Boolean
        get() = isRefreshing || threadsSortHelper.isChanged()

    val isArticleListEmpty: Boolean
        get() = articleItems.isEmpty()

    val isOnlyEssence: Boolean
        get() = onlyEssence

    val isOnlyPinned: Boolean
        get() = onlyPinned

    fun startRefresh() {
        // This flag stays set until cancelRefresh, and while it is set loadNextPage does nothing.
        isRefreshing = true
        pageNumber = 1
        val query = ArticleQuery()
        query.circleId = circleId ?: 0L
        query.circleTabId = latestThreadId ?: 0L
        query.page = pageNumber
        query.type = threadsSortHelper.getSelectedSortIdOr(2)
        queryTrigger.value = query
    }

}
