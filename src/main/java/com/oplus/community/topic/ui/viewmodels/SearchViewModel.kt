/*
 * Backs a topic search screen. It keeps paged lists of recommended topics, followed topics and
 * search results, and turns typed keywords into delayed searches. It also stores and removes
 * search history entries. Input goes through updateInputText into keywordFlow, and the collector
 * started in init waits 200 ms before calling searchNewKeyword, which resets paging and calls
 * fetchSearchResult. Each list grows in place across pages and is published as a UiState2 through
 * its LiveData, while the active tab is published through state.
 */
package com.oplus.community.topic.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.OnTopicSelectedListener
import com.dalreren.perftest.PageData
import com.dalreren.perftest.SearchHistoryRepository
import com.dalreren.perftest.SearchRecord
import kotlinx.coroutines.flow.StateFlow
import com.dalreren.perftest.UiState2
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.resources.R
import com.oplus.community.topic.repository.TopicRepository
import com.oplus.community.topic.ui.fragment.SearchTab
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

class SearchViewModel(
    private val historyRepository: SearchHistoryRepository,
    private val topicRepository: TopicRepository
) : ViewModel() {

    private val _inputTextLive = MutableLiveData<String>()
    val inputTextLive: LiveData<String> = _inputTextLive
    private var tabPosition = 0
    private val isRecommendedTab: Boolean
        get() = tabPosition == 0

    /**
     * The mode flags are checked in order, so the topic tabs mode wins over the others. For
     * example, with the tabs mode on and tabPosition 1 the label is "My following", and with no
     * mode flag set it is "".
     */
    val searchTypeLabel: String
        get() {
            if (isTopicTabsPage) {
                return if (isRecommendedTab) "Recommended" else "My following"
            }
            if (isSearchResultOnly) {
                return "SearchResult"
            }
            if (isSearchHistoryOnly) {
                return "SearchHistory"
            }
            return ""
        }

    private val _pageState: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val pageState: LiveData<ConsumableEvent<Unit>> = _pageState

    private val _recommendedTopicsState = MutableLiveData<UiState2<PageData<TopicItem>>>()
    val recommendedTopicsState: LiveData<UiState2<PageData<TopicItem>>> = _recommendedTopicsState

    private val _followingTopicsState = MutableLiveData<UiState2<PageData<TopicItem>>>()
    val followingTopicsState: LiveData<UiState2<PageData<TopicItem>>> = _followingTopicsState

    private val _searchResultState = MutableLiveData<UiState2<PageData<TopicItem>>>()
    val searchResultState: LiveData<UiState2<PageData<TopicItem>>> = _searchResultState

    /**
     * Page counters start at 0 and the load methods increase them before each request, so the
     * first request asks for page 1.
     */
    private var recommendedPage = 0
    private val recommendedTopics = mutableListOf<TopicItem>()
    private var followingPage = 0
    private val followingTopics = mutableListOf<TopicItem>()

    /**
     * Holds null until the repository's flow first emits. SharingStarted.Eagerly starts collecting
     * as soon as the ViewModel is built.
     */
    val searchHistoryState: StateFlow<List<SearchRecord>?> = historyRepository.getSearchHistoryRecords(
        "key_topic_search_history"
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private var searchPage = 0
    private val searchResults = mutableListOf<TopicItem>()

    private val _state: MutableStateFlow<SearchTab> = MutableStateFlow(SearchTab.Recommend)
    val state: StateFlow<SearchTab> = _state

    /**
     * These are the same list objects as the private mutable lists, not copies, so they show every
     * later addition or clear.
     */
    val recommendedTopicsList: List<TopicItem> = recommendedTopics

    val followingTopicsList: List<TopicItem> = followingTopics

    val searchResultsList: List<TopicItem> = searchResults

    /**
     * A StateFlow ignores a value equal to its current one, so setting the same keyword again does
     * not start a new search. updateInputText covers that case separately.
     */
    val keywordFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    private var searchJob: Job? = null

    private var isTopicTabsPage = false
    private var isSearchResultOnly = false
    private var isSearchHistoryOnly = false

    lateinit var onTopicSelectedListener: OnTopicSelectedListener


    fun setState(state: SearchTab) {
        // Emits asynchronously on the main dispatcher, so state changes after this call returns,
        // not during it.
        viewModelScope.launch(DispatcherProvider.main()) {
            _state.emit(state)
        }
    }

    init {
        viewModelScope.launch(DispatcherProvider.io()) {
            // Wait briefly after each keyword change so that only the latest input is searched
            keywordFlow.collectLatest { keyword ->
                delay(200)
                // Null or empty input starts no search. Because collectLatest cancels the previous
                // block, clearing the input still drops a search that was waiting out its delay.
                if (keyword?.isNotEmpty() == true) {
                    withContext(DispatcherProvider.main()) {
                        searchNewKeyword(keyword)
                    }
                }
            }
        }
    }

    private suspend fun searchNewKeyword(keyword: String) {
        _searchResultState.postValue(UiState2.Loading)
        // Cancelling the earlier job stops its results from being appended after the list has been
        // reset for the new keyword.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Skips the search if the keyword changed between the debounce and this launch.
            if(keyword != keywordFlow.value) return@launch

            setState(SearchTab.Result)
            // Paging restarts at 1 and the list is emptied, so results from the previous keyword
            // are not mixed in.
            searchPage = 1
            searchResults.clear()
            fetchSearchResult(keyword)
        }
    }

    private suspend fun fetchSearchResult(keyword: String) {
        withContext(DispatcherProvider.io()) {
            val result = topicRepository.searchTopic(keyword, searchPage)
            if (result is UiState2.Success) {
                // Each returned item is tagged with the keyword that found it.
                result.data.list.let { items->
                    if (items.isNotEmpty()) items.forEach { it.keyword = keyword }
                }
                searchResults.addAll(result.data.list)
                // No matches: show a tip followed by the recommended topics
                if(searchResults.isEmpty() && recommendedTopics.isNotEmpty()){
                    searchResults.add(TopicItem.createPlaceholder(AccountManager2.getInstance().getNormalString(R.string.nova_community_topic_recommend_tips)))
                    searchResults.addAll(recommendedTopics)
                    LiveDataBus.getLiveEvent<String>("event_topic_search_no_result").post(searchTypeLabel)
                }
            }
            // The result is posted whether or not it succeeded, so observers also receive loading
            // and failure states.
            _searchResultState.postValue(result)
        }
    }

    /**
     * All three flags default to false, so calling this with no arguments clears every mode.
     */
    fun setPageMode(
        isTopicTabsPage: Boolean = false,
        isTopicSearchResultOnly: Boolean = false,
        isTopSearchHistoryOnly: Boolean = false
    ) {
        this.isTopicTabsPage = isTopicTabsPage
        this.isSearchResultOnly = isTopicSearchResultOnly
        this.isSearchHistoryOnly = isTopSearchHistoryOnly
    }

    private suspend fun saveSearchHistoryRecord(value: String) {
        historyRepository.addSearchHistoryRecord(
            SearchRecord.create(value),
            "key_topic_search_history"
        )
    }

    private suspend fun removeSearchHistoryRecord(value: String) {
        historyRepository.removeSearchHistoryRecord(
            SearchRecord.create(value),
            "key_topic_search_history"
        )
    }

    /**
     * The page number is raised on the caller's thread before launching. Two quick calls therefore
     * request consecutive pages, and the number stays raised even if the request fails.
     */
    fun loadRecommendedTopics() {
        recommendedPage += 1
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = topicRepository.getRecommendedTopicList(recommendedPage)
            if (result is UiState2.Success) {
                recommendedTopics.addAll(result.data.list)
            }
            _recommendedTopicsState.postValue(result)
        }
    }

    fun loadFollowingTopics() {
        followingPage += 1
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = topicRepository.getFollowingTopicList(followingPage)
            if (result is UiState2.Success) {
                followingTopics.addAll(result.data.list)
            }
            _followingTopicsState.postValue(result)
        }
    }

    /**
     * Fetches the next page for the current keyword and does nothing when the keyword is null.
     * This coroutine is not stored in searchJob, so cancelSearch does not stop it.
     */
    fun loadMoreSearchResults() {
        searchPage += 1
        keywordFlow.value?.let {
            viewModelScope.launch(DispatcherProvider.io()) {
                fetchSearchResult(it)
            }
        }
    }

    fun cancelSearch() {
        searchJob?.cancel()
    }

    fun clearSearchHistory() {
        historyRepository.clearSearchHistoryRecords("key_topic_search_history")
    }

    /**
     * Publishes the clicked text to inputTextLive and saves it again as a history record on the IO
     * dispatcher.
     */
    fun onHistoryClick(string: String) {
        _inputTextLive.postValue(string)
        viewModelScope.launch(DispatcherProvider.io()) {
            saveSearchHistoryRecord(string)
        }
    }

    fun triggerReset() {
        // Each call sets a new ConsumableEvent. Setting value directly means this must run on the
        // main thread.
        _pageState.value = ConsumableEvent(Unit)
    }

    fun setTabPosition(position: Int) {
        tabPosition = position
    }

    fun updateInputText(value: String) {
        viewModelScope.launch {
            // A repeated non-empty keyword would be dropped by keywordFlow as unchanged, so the
            // Result tab is shown directly instead.
            if (value.isNotEmpty() && value == keywordFlow.value) {
                _state.emit(SearchTab.Result)
            } else {
                keywordFlow.emit(value)
            }
        }
    }

    fun addSearchRecord(string: String) {
        viewModelScope.launch(DispatcherProvider.io()) {
            saveSearchHistoryRecord(string)
        }
    }

    fun removeSearchRecord(string: String) {
        viewModelScope.launch {
            withContext(DispatcherProvider.io()) {
                removeSearchHistoryRecord(string)
            }
        }
    }
}
