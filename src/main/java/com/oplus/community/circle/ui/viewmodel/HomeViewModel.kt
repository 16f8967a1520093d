/*
 * Holds the home screen's state: the tab list, today's check-in status and search trends, all
 * loaded from the repository. Check-in and trends use trigger LiveData passed through switchMap,
 * so each trigger assignment builds a fresh coroutine-backed LiveData that runs on the IO
 * dispatcher. The tabs start as the two default tabs, and queryHomeTabs replaces them with those
 * defaults plus the server tabs.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.HomeRepository
import com.dalreren.perftest.TooltipHelper2 as Launcher
import com.dalreren.perftest.SearchTrend
import com.dalreren.perftest.UiState2
import com.oplus.community.circle.entity.HomeTabDTO
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: HomeRepository) : ViewModel() {

    private var isReady: Boolean = false

    private val launcher = Launcher()

    /**
     * Stays -1 until a check-in query succeeds, so isCheckedIn is true only after the repository
     * has returned 1.
     */
    private var checkInStatus = -1

    private val checkInTrigger = MutableLiveData<Unit>()
    private val checkInStatusLiveData = checkInTrigger.switchMap {
        createCheckInLiveData()
    }

    private val trendsTrigger = MutableLiveData<Unit>()
    private val trendsLiveData = trendsTrigger.switchMap {
        createTrendsLiveData()
    }

    private val mutableTabs = MutableLiveData<List<HomeTabDTO>>(defaultTabs())
    private val tabs: LiveData<List<HomeTabDTO>> = mutableTabs

    fun getLauncher(): Launcher {
        return launcher
    }

    fun getCheckInStatusLiveData(): LiveData<UiState2<Int>> = checkInStatusLiveData

    fun getTabs(): LiveData<List<HomeTabDTO>> = tabs

    fun getTrends(): LiveData<UiState2<List<SearchTrend>>> = trendsLiveData

    fun triggerCheckIn() {
        // Assigning value must happen on the main thread, and each assignment starts a new
        // repository request.
        checkInTrigger.value = Unit
    }

    fun isCheckedIn() = checkInStatus == 1

    fun isReady() = isReady

    fun queryHomeTabs() {
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = repository.queryHomeTabs()
            // postValue is needed because this code runs on the IO dispatcher, where setting value
            // directly would throw.
            mutableTabs.postValue(mapTabs(result))
        }
    }

    fun refreshTrends() {
        trendsTrigger.value = Unit
    }

    fun setReady(isReady: Boolean) {
        this.isReady = isReady
    }

    private fun createCheckInLiveData() = liveData(DispatcherProvider.io()) {
        val result = repository.hasCheckInForToday()
        // A non-success result leaves the cached status unchanged but is still emitted to
        // observers.
        if (result is UiState2.Success) {
            checkInStatus = result.data
        }
        emit(result)
    }

    private fun createTrendsLiveData() = liveData(DispatcherProvider.io()) {
        emit(repository.querySearchTrends())
    }

    private fun mapTabs(result: UiState2<List<HomeTabDTO>?>): List<HomeTabDTO> {
        val items = buildList {
            addAll(defaultTabs())
            // A non-success result gives null here, so the list keeps only the two default tabs.
            val appended = (result as? UiState2.Success<List<HomeTabDTO>?>)?.data
            if (!appended.isNullOrEmpty()) {
                appended.forEach { tab -> tab.hasDisplaySearchView = true }
                // sortedWith is stable, so server tabs with equal sort values keep the order they
                // arrived in.
                addAll(appended.sortedWith(TabOrderComparator()))
            }
        }
        return items
    }

    private fun defaultTabs(): List<HomeTabDTO> = listOf(
        HomeTabDTO.createExploreTab().apply { hasDisplayPostView = true },
        HomeTabDTO.createFollowingTab().apply { hasDisplayPostView = true }
    )

    private class TabOrderComparator : Comparator<HomeTabDTO> {
        override fun compare(o1: HomeTabDTO, o2: HomeTabDTO): Int {
            return compareValues(o1.sort, o2.sort)
        }
    }

    fun findTabByUrl(url: String?): HomeTabDTO? {
        // Before queryHomeTabs posts its result, only the default tabs are searched; a null or
        // empty url always returns null.
        val list = tabs.value ?: return null
        for (tab in list) {
            if (!url.isNullOrEmpty() && tab.url == url) {
                return tab
            }
        }
        return null
    }

    companion object
}
