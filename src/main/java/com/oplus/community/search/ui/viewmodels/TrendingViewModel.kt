/*
 * Supplies the search screen with trending searches, recent events and saved search history, and
 * passes one-shot click and clear-history signals to the UI. Trends and recent events load only on
 * request: each request method sets a Unit trigger, and switchMap builds a new liveData block that
 * emits Loading and then the repository's result. Search history is a repository flow collected
 * into a StateFlow as soon as the ViewModel exists. A click on an event both posts a click event
 * and logs analytics.
 */
package com.oplus.community.search.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.RecentEvent
import com.dalreren.perftest.SearchHistoryRepository
import com.dalreren.perftest.SearchTrendRepository as SearchRepository
import com.dalreren.perftest.SearchTrend
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.eventDestination

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class TrendingViewModel(
    private val repository: SearchRepository,
    private val historyRepository: SearchHistoryRepository
) : ViewModel() {
    private val _clickEvent = MutableLiveData<ConsumableEvent<RecentEvent>>()
    val clickEvent: LiveData<ConsumableEvent<RecentEvent>> get() = _clickEvent

    private val _clearHistoryEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val clearHistoryEvents: LiveData<ConsumableEvent<Unit>> = _clearHistoryEvent

    private val _trendsRequest = MutableLiveData<Unit>()
    /**
     * Nothing loads until requestTrends sets the trigger. Each later call builds a new liveData
     * block, so the trends reload.
     */
    val trends: LiveData<UiState2<List<SearchTrend>>> =
        _trendsRequest.switchMap {
            liveData(DispatcherProvider.dispatcher()) {
                // Loading goes out first so the UI can show progress while the suspend query runs.
                // The query already returns a UiState2, which is emitted unchanged.
                emit(UiState2.Loading)
                val result = repository.querySearchTrends()
                emit(result)
            }
        }

    private val _recentEventsRequest = MutableLiveData<Unit>()
    /**
     * Follows the same request-then-load pattern as trends, driven by requestRecentEvents.
     */
    val recentEvents: LiveData<UiState2<List<RecentEvent>>> =
        _recentEventsRequest.switchMap {
            liveData(DispatcherProvider.dispatcher()) {
                emit(UiState2.Loading)
                val result = repository.queryRecentEvents()
                emit(result)
            }
        }

    /**
     * Eagerly starts collecting when the ViewModel is built and keeps collecting in
     * viewModelScope. The null start value means no records have arrived yet, which differs from
     * an empty list.
     */
    val searchHistory = historyRepository.getSearchHistoryRecords("key_search_history").stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    fun clearSearchHistory() {
        historyRepository.clearSearchHistoryRecords()
    }

    /**
     * Only posts an event; no records are removed until clearSearchHistory is called.
     */
    fun requestClearHistory() {
        _clearHistoryEvent.value = ConsumableEvent(Unit)
    }

    fun requestRecentEvents() {
        _recentEventsRequest.value = Unit
    }

    fun requestTrends() {
        _trendsRequest.value = Unit
    }

    /**
     * Uses setValue, so it must be called on the main thread. The analytics event name is chosen
     * from the config flag at click time, and both names carry the same destination, position and
     * title.
     */
    fun onEventClick(event: RecentEvent, position: Int) {
        _clickEvent.value = ConsumableEvent(event)
        Analytics.logEvent(
            if (AppConfigHolder2.isSearchBannerEnabled()) "logEventSearchBannerEntry" else "logEventRecommendEventClick",
            "destination" to eventDestination(event),
            "position" to position,
            "title" to event.title
        )
    }
}
