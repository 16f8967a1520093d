package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.HomeItemType
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UnreadInfo
import com.oplus.community.circle.entity.FollowedUserUpdates
import com.oplus.community.circle.repository.FollowedEventRepository
import com.oplus.community.model.entity.CircleArticle
import kotlinx.coroutines.launch

/**
 * The followed users' activity (articles or comments), paged by cursor in two directions: older
 * pages are appended ([olderResults]), newer ones put on top ([newerResults]). When the list is shown
 * again ([notifyDataChanged]) it asks what came after the newest item it holds; what came is handed
 * out through [listDataView] and put on top by [replaceData].
 */
abstract class FollowedEventListViewModel<D>(
    @Suppress("unused") private val eventRepository: FollowedEventRepository,
) : ViewModel() {

    /** One page's outcome: whether the requested direction has more. */
    class Page(private val hasMore: Boolean) {
        fun isLastPage(): Boolean = !hasMore
    }

    private val rawItems = mutableListOf<D>()
    protected val itemList = mutableListOf<HomeItemType<*>>()
    val items: List<HomeItemType<*>>
        get() = itemList

    private val _olderResults = MutableLiveData<UiState<Page>>()
    val olderResults: LiveData<UiState<Page>> = _olderResults
    private val _newerResults = MutableLiveData<UiState<Page>>()
    val newerResults: LiveData<UiState<Page>> = _newerResults
    private val _listDataView = MutableLiveData<List<D>?>()
    val listDataView: LiveData<List<D>?> = _listDataView

    private var loading = false
    private var newer = false
    private var needsRefresh = false
    private var lastLoadTime = 0L

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    /** Whether items newer than the top of the list are known to wait. */
    fun hasNewer(): Boolean = newer

    fun getNeedsRefresh(): Boolean = needsRefresh

    /** Forgets the handed-out unread items once they are shown. */
    fun reset() {
        _listDataView.value = null
        needsRefresh = false
    }

    fun clearList() {
        rawItems.clear()
        itemList.clear()
        newer = false
    }

    /** Loads the page after the last item ([older]) or before the first one. */
    fun loadPage(older: Boolean) {
        val anchor = if (older) rawItems.lastOrNull() else rawItems.firstOrNull()
        val target = if (older) _olderResults else _newerResults
        target.value = UiState.Loading
        viewModelScope.launch {
            when (val result = fetchPage(getPageKey(anchor), older)) {
                is UiState.Success -> {
                    val list = result.data.list.orEmpty()
                    lastLoadTime = System.currentTimeMillis()
                    if (older) {
                        rawItems.addAll(list)
                        itemList.addAll(transformItems(list))
                        needsRefresh = false
                    } else {
                        rawItems.addAll(0, list)
                        itemList.addAll(0, transformItems(list))
                        newer = result.data.hasMore
                        needsRefresh = list.isNotEmpty()
                    }
                    target.value = UiState.Success(Page(result.data.hasMore))
                }
                is UiState.Error -> target.value = result
                UiState.NoNetwork -> target.value = UiState.NoNetwork
                UiState.Loading -> Unit
            }
        }
    }

    /** Puts the unread items on top; returns the position to scroll to (the top). */
    fun replaceData(list: List<D>): Int {
        val fresh = list.filter { item -> rawItems.none { getPageKey(it) == getPageKey(item) } }
        rawItems.addAll(0, fresh)
        itemList.addAll(0, transformItems(fresh))
        newer = false
        return 0
    }

    /** When the list is shown again, asks what came after its newest item (not while loading). */
    fun notifyDataChanged() {
        if (loading) return
        val key = getPageKey(rawItems.firstOrNull()) ?: return
        val since = lastLoadTime
        viewModelScope.launch {
            val result = fetchUnread(UnreadInfo(key, since))
            if (result is UiState.Success && result.data.isNotEmpty()) {
                newer = true
                _listDataView.value = result.data
            }
        }
    }

    /** Reloads when the edited article is one of the listed ones. */
    fun handleArticleEdited(articleId: Long?, reload: () -> Unit) {
        if (articleId == null) return
        if (itemList.any { (it.data as? CircleArticle)?.id == articleId }) reload()
    }

    protected abstract fun getPageKey(data: D?): Long?

    protected abstract suspend fun fetchPage(queryKey: Long?, older: Boolean): UiState<FollowedUserUpdates<D>>

    protected abstract suspend fun fetchUnread(unreadInfo: UnreadInfo): UiState<List<D>>

    protected abstract fun transformItems(list: List<D>): List<HomeItemType<*>>
}
