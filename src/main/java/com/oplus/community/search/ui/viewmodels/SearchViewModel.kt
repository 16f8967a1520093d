package com.oplus.community.search.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.ClickEvent
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.SearchHistoryRepository
import com.dalreren.perftest.SearchRecord
import com.dalreren.perftest.SearchTrend
import com.oplus.community.common.entity.CircleInfoDTO
import kotlinx.coroutines.launch

/**
 * The search screen's state, shared by the activity, the trending page and the result tabs: the
 * text in the search box, the submitted query, whether the results are showing, the circle the
 * search is limited to (the "key_circle_info" extra) and the selected result tab. Each submitted
 * query is added to the search history that the trending page lists.
 */
class SearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val historyRepository: SearchHistoryRepository
) : ViewModel() {

    val circleInfo: LiveData<CircleInfoDTO?> = savedStateHandle.getLiveData("key_circle_info")

    private val _queryText = MutableLiveData<String?>()
    val queryText: LiveData<String?> = _queryText

    private val _query = MutableLiveData<String>()

    private val _showResults = MutableLiveData(false)
    val showResults: LiveData<Boolean> = _showResults

    private val _queryHint = MutableLiveData<SearchTrend?>()
    val queryHint: LiveData<SearchTrend?> = _queryHint

    private val _resultQueryEvent = MutableLiveData<ConsumableEvent<ClickEvent>?>()
    val resultQueryEvent: LiveData<ConsumableEvent<ClickEvent>?> = _resultQueryEvent

    private val _historyQueryEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val historyQueryEvent: LiveData<ConsumableEvent<Unit>> = _historyQueryEvent

    private var searching = false
    private var selectedTab = 0

    fun queryLiveData(): LiveData<String> = _query

    fun circleInfoLiveData(): LiveData<CircleInfoDTO?> = circleInfo

    fun currentTab(): Int = selectedTab

    fun setSelectedTab(position: Int) {
        selectedTab = position
    }

    /** Runs the query again, so that every result tab loads it anew. */
    fun retry() {
        _query.value?.let { _query.value = it }
    }

    /** Submits [query]: the result tabs search it and it goes to the top of the history. */
    fun setQuery(query: String) {
        _queryText.value = query
        _query.value = query
        _showResults.value = true
        viewModelScope.launch {
            historyRepository.addSearchHistoryRecord(SearchRecord.create(query), KEY_SEARCH_HISTORY)
        }
    }

    /** While the search is being submitted, the text change that setting the box's text causes is not an edit. */
    fun setSearching(searching: Boolean) {
        this.searching = searching
    }

    /** The text in the search box changed: clearing it goes back to the trending page. */
    fun onQueryChanged(text: String) {
        if (searching) return
        _queryText.value = text
        if (text.isEmpty()) {
            _showResults.value = false
            _resultQueryEvent.value = null
        }
    }

    fun setQueryHint(hint: SearchTrend?) {
        _queryHint.value = hint
    }

    /** The hint was submitted with an empty box: it is searched as if it had been typed. */
    fun onHintSubmitted(hint: SearchTrend) {
        onClickEvent(hint)
    }

    /** A history record or a hot search was picked: the activity puts it in the box and submits it. */
    fun onClickEvent(event: ClickEvent) {
        if (event.value == _queryText.value && _showResults.value == true) {
            _historyQueryEvent.value = ConsumableEvent(Unit)
        } else {
            _resultQueryEvent.value = ConsumableEvent(event)
        }
    }

    companion object {
        const val KEY_SEARCH_HISTORY = "key_search_history"
    }
}
