package com.oplus.community.circle.ui.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.EmptyViewHolderType
import com.dalreren.perftest.HomeItemType
import com.dalreren.perftest.LikeDto
import com.dalreren.perftest.PageData
import com.dalreren.perftest.SortUiModel
import com.dalreren.perftest.ThreadSortMenu
import com.dalreren.perftest.CircleArticleParams
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.ArticleListUtils
import com.dalreren.perftest.toArticleItems
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.util.LikeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Base view model that loads and pages circle threads.
 */
abstract class CirclesBaseViewModel(
    commonRepository: CommonRepository
) : ViewModel() {
    /** Whether loading is in progress */
    private var isLoading = false
    /** Whether load-more is in progress */
    private var isLoadingMore = false

    /**
     * Whether more pages of threads are available.
     */
    var hasMore: Boolean = false

    /**
     * Sort menu helper for the current feed.
     */
    protected lateinit var threadsSortHelper: ThreadSortMenu

    /** Current page number used for pagination */
    private var pageNumber = 1

    /** Whether the last loaded page is the server's last one */
    private var lastPage = false

    fun isLastPage(): Boolean = lastPage

    fun setLastPage(value: Boolean) {
        lastPage = value
    }

    /** Whether the request in flight or last made is for the first page */
    fun isFirstPage(): Boolean = pageNumber == 1

    /** Backing list for article items */
    private val items = mutableListOf<HomeItemType<*>>()

    /** Flow of like actions to process */
    private val likeState = MutableStateFlow<LikeDto?>(null)

    /**
     * Processes like actions emitted to [likeState].
     */
    init {
        // likeState is declared above this block, so it is already initialized when collection
        // starts in viewModelScope.
        LikeUtils.collectLike(viewModelScope, likeState, commonRepository)
    }

    /** Request parameters; each new value triggers a load */
    private val threadsParams = MutableLiveData<CircleArticleParams>()

    /** Load results paired with whether they belong to the first page */
    val threads: LiveData<Pair<Boolean, UiState2<PageData<CircleArticle>>>> =
        threadsParams.switchMap { params -> createThreadsLiveData(params) }

    /** Whether there was an error during loading */
    private var hasError = false

    /** Whether not loading */
    val isNotLoading: Boolean get() = !isLoading

    /** Whether loading is in progress or the sort selection has changed. */
    val isBusy: Boolean
        get() = isLoading || threadsSortHelper.isChanged()

    /**
     * Creates the sort helper and lets subclasses finish their setup.
     */
    fun initialize() {
        // This must run before any sort, load or isBusy access. Until it does, threadsSortHelper
        // is uninitialized and reading it throws.
        threadsSortHelper = createSortHelper()
        onInitialized()
    }

    /**
     * Loads the first page for [categoryId].
     */
    fun loadData(categoryId: String? = null) {
        // initialize must have run first, since requestFirstPage reads the lateinit
        // threadsSortHelper.
        requestFirstPage(categoryId)
    }

    private fun requestFirstPage(categoryId: String?) {
        isLoading = true
        // Resetting to 1 makes createThreadsLiveData treat this as a fresh load, which clears
        // existing items on success.
        pageNumber = 1
        threadsParams.value = CircleArticleParams(
            categoryId = categoryId,
            page = pageNumber,
            sortType = threadsSortHelper.getSelectedSortIdOr(2)
        )
    }

    /** Loads the first page after a sort change */
    fun loadDataForSort(categoryId: String? = null) = requestFirstPage(categoryId)

    /**
     * Loads the next page.
     *
     * @param categoryId the category to load
     */
    fun loadMore(categoryId: String? = null) {
        // Either flag blocks the request, so pageNumber is never advanced twice for one page. A
        // first-page load in progress also blocks load-more.
        if (isLoadingMore || isLoading) return

        isLoadingMore = true
        // The page number is advanced before the request. For example, after the first page has
        // loaded, the next call asks for page 2.
        pageNumber++
        threadsParams.value = CircleArticleParams(
            categoryId = categoryId,
            page = pageNumber,
            sortType = threadsSortHelper.getSelectedSortIdOr(2)
        )
    }

    protected open fun onThreadsLoaded(threadsList: PageData<CircleArticle>) {
        // Do nothing
    }

    /**
     * Clears the loading flag and the sort-changed state.
     */
    fun clearLoading() {
        // Once both are cleared, isBusy is false, so the next loaded page is appended rather than
        // replacing items.
        isLoading = false
        threadsSortHelper.clearChanged()
    }

    /**
     * Removes an article from the list by id and notifies via [updateUi].
     */
    fun removeArticle(threadId: Long, updateUi: () -> Unit) {
        // Only CircleArticle items whose id matches are removed. updateUi is passed through to
        // removeMatching.
        ArticleListUtils.removeWhere(items, {
            val data = it.data
            data is CircleArticle && data.id == threadId
        }, updateUi)
    }

    /**
     * Updates the error flag.
     */
    fun setHasError(value: Boolean) {
        hasError = value
    }

    /** Whether UI currently has an error */
    fun getHasError(): Boolean = hasError

    /**
     * Shows the sort menu popup and wires selection callbacks.
     */
    fun showSortMenu(
        view: View,
        currentSortBean: ThreadsSortBean,
        updateSortLabelUi: ((ThreadsSortBean) -> Unit)?,
        updateUiForPreLoad: (() -> Unit)?,
        loadThreadsSortData: (() -> Unit)?,
    ) {
        // Update UI to show sort menu is open
        updateSortLabelUi?.let { updateFn ->
            currentSortBean.isExpandUp = true
            // isExpandUp is set to true while the popup is open. Dismissing the menu, or the menu
            // becoming ready, sets it back to false.
            updateFn(currentSortBean)
        }

        threadsSortHelper.showSortPopup(view,
            currentSortType = currentSortBean,
            selectSortTypeCallback = { threadsSortBean ->
                applySortSelection(threadsSortBean, {
                    // The label is updated with the newly selected sort, not with currentSortBean.
                    updateSortLabelUi?.invoke(threadsSortBean)
                    updateUiForPreLoad?.invoke()
                }, loadThreadsSortData)
            },
            updateSortUi = {
                updateSortLabelUi?.let { updateFn ->
                    currentSortBean.isExpandUp = false
                    updateFn(currentSortBean)
                }
            },
            dismissCallback = {
                updateSortLabelUi?.let { updateFn ->
                    currentSortBean.isExpandUp = false
                    updateFn(currentSortBean)
                }
            })
    }

    /**
     * Applies a sort selection. Subclasses can override for custom handling.
     */
    protected open fun applySortSelection(
        threadsSortBean: ThreadsSortBean,
        updateUiForPreLoad: (() -> Unit)?,
        loadThreadsSortData: (() -> Unit)?,
    ) {
        switchSort(threadsSortBean, updateUiForPreLoad = updateUiForPreLoad, loadThreadsSortData = loadThreadsSortData)
    }

    /**
     * Builds a like update for [article], applies it to the current list
     * and submits it through [likeState].
     */
    fun likeArticle(article: CircleArticle, updateLikeStateById: ((LikeDto) -> Unit)?) {
        // The callback updates the caller and the in-memory list. The built like update is then
        // handed to submitLike to be sent through likeState.
        ArticleListUtils.createLikeDto(article) { _, likeDto ->
            updateLikeStateById?.invoke(likeDto)
            ArticleListUtils.applyLike(items, article, likeDto)
        }.let { likeDto ->
            LikeUtils.like(likeDto, likeState, viewModelScope)
        }
    }

    /** Called by [initialize] after the sort helper is set */
    protected open fun onInitialized() {
    }

    /** What to show when there are no items to display */
    protected open fun emptyItem(): HomeItemType<*> = EmptyViewHolderType

    /**
     * Creates a sort helper for a subclass.
     */
    protected abstract fun createSortHelper(): ThreadSortMenu

    fun selectedSort(): ThreadsSortBean = threadsSortHelper.getSelectedSortType()!!

    /**
     * Fetches a page of threads for [params].
     */
    protected abstract suspend fun fetchThreads(params: CircleArticleParams): UiState2<PageData<CircleArticle>>

    /**
     * Helper to switch sort; current items are cleared before
     * [updateUiForPreLoad] runs.
     */
    protected fun switchSort(
        threadsSortBean: ThreadsSortBean,
        currentThreadsSortUiModel: SortUiModel? = null,
        updateUiForPreLoad: (() -> Unit)? = null,
        loadThreadsSortData: (() -> Unit)? = null,
    ) {
        // preUpdate clears items before the UI refresh, so the adapter shows the empty state while
        // the new sort loads.
        threadsSortHelper.selectSortType(threadsSortBean,
            currentThreadsSortUiModel,
            loadThreadsListPre = {
                clearItems()
                updateUiForPreLoad?.invoke()
            },
            loadThreadsList = loadThreadsSortData)
    }

    /**
     * Build adapter items for display.
     *
     * Empty if [isEmpty] is set; if no items, show empty placeholder; otherwise
     * return current items.
     */
    fun itemsFor(isEmpty: Boolean): List<HomeItemType<*>> {
        // An explicitly empty request yields no rows at all, not even the placeholder.
        if (isEmpty) return mutableListOf()
        // When nothing has loaded, a single placeholder row comes from emptyItem, which subclasses
        // can override.
        if (items.isEmpty()) return mutableListOf(emptyItem())
        // A copy is returned so the adapter never holds the mutable backing list.
        return items.toList()
    }

    /**
     * Whether current items list is empty.
     */
    fun isItemsEmpty(): Boolean = items.isEmpty()

    /**
     * Checks if an article with id [threadId] exists in the list and, if so, invokes [loadData].
     */
    internal fun loadIfArticleExists(threadId: Long?, loadData: (() -> Unit)?) {
        threadId?.let { id ->
            val item = items.firstOrNull { (it.data as? CircleArticle)?.id == id }
            if (item != null) {
                // loadData is invoked only when a matching article is present. A null threadId or
                // a missing match does nothing.
                loadData?.invoke()
            }
        }
    }

    /**
     * Clear current items list.
     */
    private fun clearItems() = items.clear()

    /**
     * Create a LiveData for threads based on the provided parameters.
     *
     * @param params The threads parameters
     * @return LiveData with threads list and loading state
     */
    private fun createThreadsLiveData(params: CircleArticleParams): LiveData<Pair<Boolean, UiState2<PageData<CircleArticle>>>> {
        // Page 1 marks a fresh load. Observers get this flag with every emission so they can tell
        // a replace from an append.
        val realLoad = params.page == 1

        // Because threads uses switchMap, each new params value swaps in a new block, and
        // observers stop getting emissions from the previous one. This block runs on the io
        // dispatcher.
        return liveData(context = DispatcherProvider.io()) {
            if (!NetworkStateManager.isAvailable) {
                emit(realLoad to UiState2.NoNetwork)
                // As a failed page does, a next page given up for no network gives its number back.
                if (!realLoad && pageNumber == params.page) pageNumber--
                isLoadingMore = false
            } else {
                emit(realLoad to UiState2.Loading)

                // Only a Success result touches items. Every result, including failures, is still
                // emitted below.
                val res = fetchThreads(params)
                // A page whose request a newer one (a refresh, say) replaced is dropped, so it
                // lands in no rebuilt list.
                if (res is UiState2.Success && params === threadsParams.value) {
                    val threadsList = res.data
                    // Subclasses see the raw page before it is merged into items.
                    onThreadsLoaded(threadsList)
                    // isBusy is true during a first-page load, because requestFirstPage sets
                    // isLoading, or after a sort change. In those cases the old items are dropped
                    // and the page replaces them. During loadMore, isLoading is false, so the page
                    // is appended instead.
                    withContext(Dispatchers.Main) {
                        if (isBusy) clearItems()
                        // Existing items go through prepareForMerge, the new page's article items are
                        // appended, and the combined list goes through finalizeMerge before being
                        // stored.
                        items.addAll(ArticleListUtils.dedupe(ArticleListUtils.takeItems(items) + threadsList.toArticleItems()))
                    }
                }

                emit(realLoad to res)
                // A failed next page gives its number back, so the retry asks for it again.
                if (res !is UiState2.Success && !realLoad && pageNumber == params.page) pageNumber--
                // This is cleared only after the result is emitted, so any loadMore call made
                // while the fetch is running is ignored.
                isLoadingMore = false
            }
        }
    }
}
