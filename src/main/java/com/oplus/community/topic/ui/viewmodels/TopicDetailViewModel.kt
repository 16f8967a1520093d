/*
 * Backs a topic detail screen: it holds the topic, its followed flag and a paged list of the
 * topic's articles, and exposes each as LiveData. Paging runs through articleQuery: refresh and
 * loadNextPage set a query, switchMap turns it into a fetch on the IO dispatcher, and the fetched
 * page is merged into articleList before the result is emitted with a refresh flag. Follow and
 * unfollow post Loading, then the repository result, and on success also update the followed flag
 * and post a LiveDataBus event. After a refresh, endRefresh has to be called; until then
 * loadNextPage does nothing.
 */
package com.oplus.community.topic.ui.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.EmptyViewHolderType
import com.dalreren.perftest.HomeItemType
import com.dalreren.perftest.LikeDto
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ThreadSortMenu
import com.dalreren.perftest.TopicItemFormatter
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.ArticleListUtils
import com.dalreren.perftest.toArticleItems
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.util.LikeUtils
import com.oplus.community.topic.repository.TopicRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The SavedStateHandle must hold a TopicItem under "key_topic_item", or construction throws
 * IllegalArgumentException.
 */
class TopicDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: TopicRepository,
    commonRepository: CommonRepository
) : ViewModel() {

    private val _followedStateLiveData = MutableLiveData<Boolean>()
    val followedStateLiveData: LiveData<Boolean> = _followedStateLiveData
    private val _topicItemLiveData: MutableLiveData<UiState<TopicItem>> = MutableLiveData()
    val topicItemLiveData: LiveData<UiState<TopicItem>> = _topicItemLiveData
    /**
     * Holds the topic passed in until applyTopicItem replaces it with the loaded detail; follow,
     * unfollow and every query use its id.
     */
    var topicItem: TopicItem
        private set
    /**
     * Changed only through setLoadState; starts at 1.
     */
    var loadState: Int = 1
        private set

    // 关注话题存储结果
    private val _followTopicState = MutableLiveData<UiState<Boolean>>()
    val followStateLiveData: LiveData<UiState<Boolean>> = _followTopicState

    // 取关话题存储结果
    private val _unfollowTopicState = MutableLiveData<UiState<Boolean>>()
    val unfollowStateLiveData: LiveData<UiState<Boolean>> = _unfollowTopicState
    /**
     * True from refresh() until endRefresh(); while set, loadNextPage is ignored.
     */
    private var isRefreshing = false
    /**
     * 1-based page number: refresh resets it to 1 and loadNextPage increments it before querying,
     * so the first loadNextPage after a refresh asks for page 2.
     */
    private var page = 1
    /**
     * toggleLike pushes like requests here; LikeUtils.collectLike, started in init, collects them
     * with the common repository.
     */
    private val likeStateFlow = MutableStateFlow<LikeDto?>(null)
    private val articleList = arrayListOf<HomeItemType<*>>()
    /**
     * Returns a copy, so callers cannot change the list this ViewModel merges pages into.
     */
    fun getArticleList(): List<HomeItemType<*>> = articleList.toList()

    private val sortManager = ThreadSortMenu.createTopicDetail()

    // 列表排序方式
    val currentSortBean: ThreadsSortBean
        get() = sortManager.getSelectedSortType()!!

    init {
        val topic = savedStateHandle.get<TopicItem>("key_topic_item")
            ?: throw IllegalArgumentException("Topic is null.")
        // A complete topic is published at once; otherwise it is fetched by id and Success is
        // published only after the fetch.
        if (TopicItemFormatter.isComplete(topic)) {
            _topicItemLiveData.value = UiState.Success(topic)
        } else {
            loadTopicDetail(topic.id)
        }

        topicItem = topic
        LikeUtils.collectLike(viewModelScope, likeStateFlow, commonRepository)
    }

    // 正在刷新或排序方式已变更
    fun isLoading(): Boolean = isRefreshing || sortManager.isChanged()

    fun loadNextPage() {
        if (isRefreshing) return
        page++

        articleQuery.value =
            TopicRepository.TopicQueryParams(topicItem.id, sortManager.getSelectedSortIdOr(2), page)
    }

    fun loadTopicDetail(topicId: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            _topicItemLiveData.postValue(UiState.Loading)
            val state = repository.getTopicDetail(topicId ?: topicItem.id)
            (state as? UiState.Success<TopicItem>)?.data?.also { data ->
                withContext(Dispatchers.Main) {
                    applyTopicItem(data)
                }
            }
            _topicItemLiveData.postValue(state)
        }
    }

    /**
     * When isModifyData is true, the list shrinks to a single empty-view placeholder; with false,
     * only the stored state changes.
     */
    fun setLoadState(state: Int, isModifyData: Boolean = true) {
        loadState = state
        if (isModifyData) {
            articleList.clear()
            articleList.add(EmptyViewHolderType)
        }
    }

    fun refresh() {
        isRefreshing = true
        page = 1
        // Assigns with setValue, so callers must be on the main thread.
        articleQuery.value = TopicRepository.TopicQueryParams(topicItem.id, sortManager.getSelectedSortIdOr(2), page)
    }

    fun endRefresh() {
        isRefreshing = false
        sortManager.clearChanged()
    }

    fun removeArticle(threadId: Long, updateUi: (() -> Unit)?) {
        // Only CircleArticle items whose id matches are removed; other item types never match.
        ArticleListUtils.removeWhere(articleList, { isArticleWithId(threadId, it) }, updateUi)
    }

    private fun isArticleWithId(id: Long, it: HomeItemType<*>) =
        (it.data as? CircleArticle)?.id == id

    private fun applyTopicItem(value: TopicItem) {
        // A null followed value counts as not followed.
        _followedStateLiveData.postValue(value.followed ?: false)
        topicItem = value
    }

    fun showSortMenu(
        view: View,
        currentSortBean: ThreadsSortBean,
        updateSortLabelUi: ((ThreadsSortBean) -> Unit)? = null,
        updateUiForPreLoad: (() -> Unit)? = null,
        loadThreadsList: (() -> Unit)? = null
    ) {
        // 准备弹窗
        updateSortLabelUi?.apply {
            // Marks the sort label as expanded while the popup is open; updateSortUi and
            // dismissCallback set it back to false.
            currentSortBean.isExpandUp = true
            updateSortLabelUi.invoke(currentSortBean)
        }

        // 显示弹窗
        sortManager.showSortPopup(
            view = view,
            currentSortType = currentSortBean,
            isDisplayMask = false,
            selectSortTypeCallback = { newType ->
                // 更新排序类型，并触发预加载和正式加载
                sortManager.selectSortType(newType,
                    loadThreadsListPre = {
                        updateSortLabelUi?.invoke(newType)
                        updateUiForPreLoad?.invoke()
                    },
                    loadThreadsList = { loadThreadsList?.invoke() }
                )
            },
            updateSortUi = {
                updateSortLabelUi?.apply {
                    currentSortBean.isExpandUp = false
                    updateSortLabelUi.invoke(currentSortBean)
                }
            },
            dismissCallback = {
                updateSortLabelUi?.apply {
                    currentSortBean.isExpandUp = false
                    updateSortLabelUi.invoke(currentSortBean)
                }
            }
        )
    }

    fun unfollowTopic() {
        viewModelScope.launch(Dispatchers.IO) {
            _unfollowTopicState.postValue(UiState.Loading)
            val state = repository.unfollowTopic(topicItem.id)
            // 如果取关状态成功，通知外部话题被取关
            if (state is UiState.Success && state.data != null) {
                _followedStateLiveData.postValue(false)
                // The event carries the current topicItem, which is the loaded detail if
                // loadTopicDetail finished.
                LiveDataBus.getLiveEvent<TopicItem>("event_unfollow_topic").post(topicItem)
            }
            _unfollowTopicState.postValue(state)
        }
    }

    fun toggleLike(article: CircleArticle, updateLikeStateById: ((LikeDto) -> Unit)?) {
        // The like callback updates the caller's UI by id and also applies the new like state to
        // the matching item in articleList.
        LikeUtils.like(ArticleListUtils.createLikeDto(article) { _, data ->
            updateLikeStateById?.invoke(data)
            ArticleListUtils.applyLike(articleList, article, data)
        }, likeStateFlow, viewModelScope)
    }

    fun followTopic() {
        // When the check returns true, no request is made and no state is posted.
        if (ArticleNavigator.checkLoginOrRedirect()) return
        viewModelScope.launch(Dispatchers.IO) {
            _followTopicState.postValue(UiState.Loading)
            val state = repository.followTopic(topicItem.id)
            // 如果关注状态成功，通知外部话题被关注
            if (state is UiState.Success && state.data != null) {
                _followedStateLiveData.postValue(true)
                LiveDataBus.getLiveEvent<TopicItem>("event_follow_topic").post(topicItem)
            }
            _followTopicState.postValue(state)
        }
    }

    /**
     * Each new query replaces the previous source in switchMap, so only the latest query's
     * emissions reach articleListLiveData.
     */
    private val articleQuery = MutableLiveData<TopicRepository.TopicQueryParams>()
    val articleListLiveData: LiveData<Pair<Boolean, UiState<PageData<CircleArticle>>>> =
        articleQuery.switchMap { createArticleListLiveData(it) }

    private fun createArticleListLiveData(query: TopicRepository.TopicQueryParams): LiveData<Pair<Boolean, UiState<PageData<CircleArticle>>>> = liveData(Dispatchers.IO) {
        // The first element of each emitted pair tells observers whether this page replaces the
        // list (page 1) or extends it.
        val isRefresh = query.pageNumber == 1
        if (!NetworkStateManager.isAvailable()) {
            // The request still runs after this, so observers can get NoNetwork followed by the
            // repository result.
            emit(isRefresh to UiState.NoNetwork)
        }
        val state = repository.getArticlesPagingDataByTopic(query)
        if (state is UiState.Success) {
            // The list is merged before the emit, so an observer reacting to Success already sees
            // the new page in getArticleList.
            appendArticles(state.data, query.pageNumber == 1)
        }
        emit(isRefresh to state)
    }

    private fun appendArticles(mData: PageData<CircleArticle>, isRefresh: Boolean) {
        if (isRefresh) {
            articleList.clear()
            // An empty first page leaves the empty-view placeholder as the list's item.
            if (mData.list.isEmpty()) {
                articleList.add(EmptyViewHolderType)
            }
        }
        // The page's items from toArticleItems(false, true) are joined to the items takeItems
        // extracts from the current list and passed through dedupe before being appended.
        articleList.addAll(ArticleListUtils.dedupe(ArticleListUtils.takeItems(articleList) + mData.toArticleItems(false, true)))
    }
}
