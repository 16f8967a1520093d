package com.oplus.community.topic.ui.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.dalreren.perftest.ThreadSortMenu
import com.dalreren.perftest.TopicCenterConfig
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.net.error.CommunityUnexpectedException
import com.oplus.community.topic.entity.TopicCategory
import com.oplus.community.topic.repository.TopicPagingSource
import com.oplus.community.topic.repository.TopicRepository
import com.oplus.community.topic.ui.fragment.TopicCategoryFragment
import com.oplus.community.topic.ui.fragment.toCategoryTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * ViewModel for topic list functionality
 * 话题列表的ViewModel
 */
class TopicListViewModel(
    private val repository: TopicRepository
) : ViewModel() {

    private val sortManager = ThreadSortMenu.createTopicCenter()

    /**
     * Pager for paginated following topic list (Paging 3) - Cached for state preservation
     * 分页关注话题列表的Pager（Paging 3）- 缓存以保持状态
     * 
     * cachedIn() caches loaded data across configuration changes and navigation
     * cachedIn() 在配置更改和导航间缓存已加载的数据
     */
    private val cachedTopicPages = Pager(
        config = PagingConfig(pageSize = 20)
    ) {
        // The factory runs again on every refresh or invalidation, so it must return a new
        // PagingSource each time and never reuse an old one.
        createFollowingTopicSource()
    }.flow.cachedIn(viewModelScope)

    /**
     * Get topic cover and categories data
     * 获取话题封面和分类数据
     *
     * Reloads each time refreshTrigger is set; the switchMap is created once and shared.
     * 每次设置 refreshTrigger 时重新加载；switchMap 只创建一次并共享。
     */
    private val refreshTrigger = MutableLiveData<Unit>()
    /**
     * This is a stored property, so every read returns the same switchMap LiveData and a new
     * observer receives the last loaded result without starting another load.
     */
    val topicCoverAndCategories: LiveData<UiState2<Pair<TopicCenterConfig, List<TopicCategoryFragment.Type>>>> =
        refreshTrigger.switchMap { createCoverAndCategoriesLiveData() }

    /**
     * Trigger refresh of cover and categories.
     * 触发封面和分类数据重新拉取。
     */
    fun refreshCoverAndCategories() {
        // Setting the value, even to the same Unit, re-runs the switchMap and starts a fresh load
        // that emits Loading again. This must run on the main thread, since it assigns value
        // rather than calling postValue.
        refreshTrigger.value = Unit
    }

    /**
     * Get following topic paging flow - returns the cached Flow
     * 获取关注话题分页流 - 返回缓存的Flow
     */
    fun getTopicPagingFlow(): Flow<PagingData<TopicItem>> = cachedTopicPages

    /**
     * Get all topic paging data with sort type - Cached
     * 获取带排序类型的所有话题分页数据 - 已缓存
     *
     * @param sortType The sort type bean
     *                  排序类型bean
     * @return Flow of topic items
     *         话题项目的Flow
     */
    fun getAllTopicPagingData(sortType: ThreadsSortBean?): Flow<PagingData<TopicItem>> {
        // Each call builds a new Pager and a new cachedIn scope, so callers should keep the
        // returned Flow and call this again only when the sort type changes. Every call adds
        // another cache that stays in viewModelScope until the ViewModel is cleared.
        return Pager(
            config = PagingConfig(pageSize = 20)
        ) {
            createAllTopicSource(sortType)
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * Get category topic paging data - Cached
     * 获取分类话题分页数据 - 已缓存
     *
     * @param topicCategory The topic category
     *                       话题分类
     * @return Flow of topic items
     *         话题项目的Flow
     */
    fun getCategoryTopicPagingData(topicCategory: TopicCategory): Flow<PagingData<TopicItem>> {
        // As with the all-topic pager, each call creates an independent cached Flow, so the caller
        // should hold one Flow per category instead of calling this on every collection.
        return Pager(
            config = PagingConfig(pageSize = 20)
        ) {
            createCategoryTopicSource(topicCategory)
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * Get current sort bean
     * 获取当前排序bean
     *
     * @return Current selected sort bean
     *         当前选中的排序bean
     */
    fun getCurrentSortBean(): ThreadsSortBean? {
        return sortManager.getSelectedSortType()
    }

    /**
     * Reset sort state
     * 重置排序状态
     */
    fun resetSortState() {
        sortManager.clearChanged()
    }

    /**
     * Bind and show sort popup view
     * 绑定并显示排序弹窗视图
     *
     * @param view The anchor view
     *              锚点视图
     * @param currentSortBean Current sort bean
     *                         当前排序bean
     * @param updateSortLabelUi Callback to update UI labels
     *                           更新UI标签的回调
     * @param updateUiForPreLoad Callback to prepare UI for loading
     *                            准备加载UI的回调
     * @param loadThreadsList Callback to start loading
     *                         开始加载的回调
     */
    fun bindSortView(
        view: View,
        currentSortBean: ThreadsSortBean,
        updateSortLabelUi: ((ThreadsSortBean) -> Unit)?,
        updateUiForPreLoad: (() -> Unit)?,
        loadThreadsList: (() -> Unit)?
    ) {
        updateSortLabelUi?.let {
            // The bean is changed in place before the callback runs, so the label callback sees
            // the expanded state on the same instance the popup later receives.
            currentSortBean.isExpandUp = true
            it(currentSortBean)
        }
        sortManager.showSortPopup(
            view, currentSortBean, false,
            { selectSortType ->
                loadThreadsWithSort(
                    updateSortLabelUi, updateUiForPreLoad, loadThreadsList, selectSortType
                )
            },
            {
                // This callback puts the collapsed arrow state back on the same bean, so the label
                // matches the popup once it is dismissed.
                updateSortLabelUi?.let {
                    currentSortBean.isExpandUp = false
                    it(currentSortBean)
                }
            },
            { resetSortAndInvoke(updateSortLabelUi, currentSortBean) })
    }


    /**
     * Reset sort and invoke update UI callback
     * 重置排序并调用更新UI回调
     */
    private fun resetSortAndInvoke(
        updateSortLabelUi: ((ThreadsSortBean) -> Unit)?,
        currentSortBean: ThreadsSortBean?
    ) {
        updateSortLabelUi?.let {
            (currentSortBean ?: return).isExpandUp = false
            it(currentSortBean)
        }
    }

    /**
     * Load threads with specific sort type
     * 使用特定排序类型加载话题
     */
    private fun loadThreadsWithSort(
        updateSortLabelUi: ((ThreadsSortBean) -> Unit)?,
        updateUiForPreLoad: (() -> Unit)?,
        loadThreadsList: (() -> Unit)?,
        selectSortType: ThreadsSortBean
    ) {
        sortManager.selectSortType(
            selectSortType,
            loadThreadsListPre = {
                updateSortLabelUi?.invoke(selectSortType)
                updateUiForPreLoad?.invoke()
            },
            loadThreadsList = { loadThreadsList?.invoke() }
        )
    }

    // ==================== Paging 3 Helper Methods ====================
    // ==================== Paging 3 辅助方法 ====================

    /**
     * Create LiveData for topic cover and categories
     * 创建话题封面和分类的LiveData
     */
    private fun createCoverAndCategoriesLiveData(): LiveData<UiState2<Pair<TopicCenterConfig, List<TopicCategoryFragment.Type>>>> =
        liveData(Dispatchers.IO) {
            // Loading is emitted first, so each refresh shows a loading state before the
            // repository result arrives.
            emit(UiState2.Loading)
            when (val result = repository.loadTopicCoverAndCategories()) {
                is UiState2.Success -> {
                    val (config, categories) = result.data
                    // The two fixed tabs always come before the server categories. For example,
                    // two server categories give four tabs, with All and Following at index 0 and
                    // 1.
                    val allCategories =
                        listOf(
                            TopicCategoryFragment.Type.All,
                            TopicCategoryFragment.Type.Following
                        ) + categories.toCategoryTypes()
                    emit(
                        UiState2.Success(
                            config to allCategories
                        )
                    )
                }

                is UiState2.Error -> emit(UiState2.Error(result.exception))
                else -> emit(UiState2.Error(CommunityUnexpectedException()))
            }
        }

    /**
     * Following topic paging source (Paging 3).
     * 关注页分页数据源（Paging 3）。
     */
    private fun createFollowingTopicSource(): PagingSource<Int, TopicItem> =
        TopicPagingSource { page -> repository.getFollowingTopicPagingData(page) }

    /**
     * All Topic Paging Source
     * 所有话题分页数据源
     *
     * Supports two sort types (a missing sort type counts as type 1):
     * 支持两种排序类型（无排序类型时按类型 1 处理）：
     * 1. Type one -> recommended topics
     * 2. Otherwise -> recent topics
     */
    private fun createAllTopicSource(sortType: ThreadsSortBean?): PagingSource<Int, TopicItem> {
        return TopicPagingSource { offset ->
            if (ThreadsSortBean.isTypeOne(sortType?.sortType ?: 1)) {
                // Recommended topics
                // 推荐话题
                repository.getRecommendTopicPagingData(offset)
            } else {
                // Recent topics
                // 最新话题
                repository.getRecentlyTopicPagingData(offset)
            }
        }
    }

    /**
     * Create PagingSource for category topics
     * 创建分类话题的PagingSource
     */
    private fun createCategoryTopicSource(topicCategory: TopicCategory): PagingSource<Int, TopicItem> {
        return TopicPagingSource { offset ->
            repository.getTopicPagingDataByCategory(topicCategory, offset)
        }
    }
}
