/*
 * Holds the state for a medal sub-list screen. Its titles, user id and medal type are read from
 * SavedStateHandle as LiveData, the series list is pushed in through setMedalSeries, and medal
 * items come from a paged flow. The Pager builds each MedalSubListPagingSource from the current
 * userId and medalType values, uses 0 when they are unset, and caches pages in viewModelScope.
 */
package com.dalreren.perftest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems

import com.oplus.reward.ui.medal.MedalSubListPagingSource

import kotlinx.coroutines.flow.Flow

/**
 * 勋章子列表ViewModel
 */
class MedalSubListViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: MedalRepository
) : ViewModel() {
    // 获取传入的勋章标题参数
    val subListTitle: MutableLiveData<String?>
    val userId: MutableLiveData<Long?>
    val medalType: MutableLiveData<Int?>
    val seriesSubListTitle: MutableLiveData<String?>

    private val medalSeriesData = MutableLiveData<List<MedalItem?>?>()
    val medalSeriesList: LiveData<List<MedalItem?>?> = medalSeriesData


    // 使用 Pager 和 PagingSource 创建分页流
    val pagingDataFlow: Flow<PagingData<MedalItem>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            MedalSubListPagingSource(
                repository,
                userId.value ?: 0,
                medalType.value ?: 0
            )
        }
    ).flow
        // 缓存分页数据到 ViewModel scope
        .cachedIn(viewModelScope)

    var pagingItems: LazyPagingItems<MedalItem>? = null

    /**
     * Runs after pagingDataFlow is initialized, which works because the Pager's factory lambda
     * does not read userId or medalType until it creates a PagingSource.
     */
    init {
        // 使用 SavedStateHandle 初始化 LiveData
        this.subListTitle = savedStateHandle.getLiveData<String?>("key_medal_sub_list_title")
        val userId = savedStateHandle.getLiveData<Long?>("key_medal_user_id")
        this.userId = userId
        val medalType = savedStateHandle.getLiveData<Int?>("key_medal_type")
        this.medalType = medalType
        this.seriesSubListTitle =
            savedStateHandle.getLiveData<String?>("key_medal_series_sub_list_title")
    }

    fun setMedalSeries(medalSeriesList: List<MedalItem?>) {
        medalSeriesData.value = medalSeriesList
    }

}
