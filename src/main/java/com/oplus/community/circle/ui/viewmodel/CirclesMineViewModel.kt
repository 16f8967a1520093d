/*
 * Backs the joined-circles page. Calling refresh() sets refreshTrigger, and switchMap then loads
 * the joined circles on the IO dispatcher. A successful result is cached in myCircles, which
 * circleItems, isEmptyState and updateMyCirclesSort read. Threads come through fetchThreads, and
 * the endpoint depends on the sort type. sortBean is the single sort item: onInitialized creates
 * it, and switchSort updates it later.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.CircleArticleParams as ArticleListParams
import com.dalreren.perftest.CircleItemUiModel as CircleItemViewData
import com.dalreren.perftest.CircleJoinedListRepository
import com.dalreren.perftest.CircleList
import com.dalreren.perftest.CircleItem2 as CircleListGroup
import com.dalreren.perftest.CircleParams as CircleListRequest
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ExploreRepositoryApi as ExploreRepository
import com.dalreren.perftest.PageData
import com.dalreren.perftest.CircleSortItem as ThreadSortItem
import com.dalreren.perftest.ThreadSortMenu
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.model.entity.CircleArticle
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CirclesMineViewModel(
    private val circleJoinedListRepository: CircleJoinedListRepository,
    private val exploreRepository: ExploreRepository,
    commonRepository: CommonRepository
) : CirclesBaseViewModel(commonRepository) {

    // 快速加载需求标志
    var preLoad = false
    var dataLoaded = false
    private var sortBean: ThreadSortItem? = null

    private val refreshTrigger = MutableLiveData<CircleListRequest>()

    // 我加入的圈子筛选后的数据（内部使用）
    @Volatile
    private var myCircles: MutableList<CircleInfoDTO> = mutableListOf()

    /**
     * Each new request set on refreshTrigger restarts this block, and the liveData builder runs it
     * on the IO dispatcher.
     */
    private val myCirclesLiveData: LiveData<UiState2<List<CircleInfoDTO>>> = refreshTrigger.switchMap { data ->
        liveData(
            context = DispatcherProvider.io
        ) {
            // With no network, NoNetwork is emitted and preLoad is still set to true, so the flag
            // also records an attempt that ended without data.
            if (!NetworkStateManager.instance.isAvailable) {
                emit(UiState2.NoNetwork)
                preLoad = true
                return@liveData
            }
            // The request cannot be null here because refresh always sets a new CircleListRequest
            // before this block runs.
            val result = circleJoinedListRepository.getCircleJoinedList(data!!)
            // Only a success replaces the cache. A failure is still emitted, but the previously
            // cached circles stay in place.
            if (result is UiState2.Success) {
                myCircles = result.data.toMutableList()
            }
            emit(result)
            preLoad = true
        }
    }

    /**
     * Builds one group with at most 8 circles and a trailing add button. For example, 10 joined
     * circles give 8 items plus the add button, 9 in all. An empty cache gives an empty list with
     * no add button.
     */
    val circleItems: List<CircleListGroup> get() {
        return if (myCircles.isNotEmpty()) {
            val circleItemViewData = myCircles.take(8)
                .map { CircleItemViewData(it) }
                .toMutableList()
            // 添加加号按钮
            circleItemViewData.add(CircleItemViewData(isAddButton = true))
            listOf(CircleListGroup(CircleList(circleItemViewData)))
        } else {
            mutableListOf<CircleListGroup>()
        }
    }


    /**
     * The list is empty until onInitialized has created sortBean, and after that it holds exactly
     * that one item.
     */
    val sortList: List<ThreadSortItem> get() {
        return mutableListOf<ThreadSortItem>().apply {
            sortBean?.let { add(it) }
        }
    }

    override fun createSortHelper() = ThreadSortMenu.createJoinedCircles()

    /**
     * 👇 子类集中处理：初始化 sortBean
     */
    override fun onInitialized() {
        // If the helper has no selected sort type, sortBean is left null.
        val sortData = threadsSortHelper.getSelectedSortType() ?: return
        // sortBean is created once from the sort selected when the helper is set up; later
        // selections update it through switchSort rather than replacing it.
        if (sortBean == null) {
            sortBean = ThreadSortItem(sortData)
        }
    }

    /**
     * 👇 子类按需实现：公开展开状态方法
     */
    fun setSortExpanded(isExpandUp: Boolean, updateUi: (() -> Unit)?) {
        // Changes the shared sort data in place; updateUi is called even when sortBean is null.
        sortBean?.data?.isExpandUp = isExpandUp
        updateUi?.invoke()
    }

    /** No joined circles and no threads: the page shows its empty state. */
    val isEmptyState: Boolean
        get() = myCircles.isEmpty() && isItemsEmpty()

    /** First page of the joined circles' threads. */
    fun refreshMyCircles() = loadData()

    fun refresh() {
        // preLoad is cleared before the trigger fires, so it only turns true again once the new
        // load has finished.
        preLoad = false
        refreshTrigger.value = CircleListRequest()
    }

    fun getMyCirclesLiveData(): LiveData<UiState2<List<CircleInfoDTO>>> {
        return myCirclesLiveData
    }

    fun updateMyCirclesSort(ids: List<Long>, updateCircleUI: () -> Unit) {
        viewModelScope.launch(DispatcherProvider.io) {
            // Reorders the cache to follow the given ids, capped at 8. Ids that are not in the
            // cache are skipped. For example, ids [5, 3, 9] with cached circles 3 and 5 give [5,
            // 3].
            val tempIdList = ids.take(8)
            val tempCircleList = mutableListOf<CircleInfoDTO>()
            for (id in tempIdList) {
                for (item in myCircles) {
                    if (id == item.id) {
                        tempCircleList.add(item)
                        break
                    }
                }
            }

            // If no id matches, the cache is kept as it was instead of being emptied.
            if (tempCircleList.isNotEmpty()) {
                myCircles = tempCircleList
            }

            // The callback runs on the main dispatcher, after the cache has been replaced.
            withContext(DispatcherProvider.main) {
                updateCircleUI()
            }
        }
    }

    override fun applySortSelection(threadsSortBean: ThreadsSortBean, updateUiForPreLoad: (() -> Unit)?, loadThreadsSortData: (() -> Unit)?) {
        switchSort(threadsSortBean, sortBean, updateUiForPreLoad, loadThreadsSortData)
    }

    override suspend fun fetchThreads(params: ArticleListParams): UiState2<PageData<CircleArticle>> {
        return when {
            // Type three uses the recent endpoint, and so does any type that is not recognised.
            // Only type two uses getCircleArticleListResult.
            ThreadsSortBean.isTypeThree(params.sortType) -> exploreRepository.getCircleArticleListResultForRecent(params)
            ThreadsSortBean.isTypeTwo(params.sortType) -> exploreRepository.getCircleArticleListResult(params)
            else -> exploreRepository.getCircleArticleListResultForRecent(params)
        }
    }
}
