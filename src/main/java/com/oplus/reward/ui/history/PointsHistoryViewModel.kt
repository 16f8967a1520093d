/*
 * Builds the list shown on the points history page from HistoryPagingSource pages. Each record is
 * wrapped as an item, and a header with a formatted time label is inserted wherever a new day
 * group starts. The flow is cached in viewModelScope, so collectors share the loaded pages across
 * configuration changes.
 */
package com.oplus.reward.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.dalreren.perftest.PointsRepository
import com.dalreren.perftest.TimeUtils
import com.dalreren.perftest.lazyPointsFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * ViewModel for the points history page.
 */
@HiltViewModel
class PointsHistoryViewModel @Inject constructor(
    private val repository: PointsRepository,
) : ViewModel() {

    private val scope by lazyPointsFormatter()

    val pointsHistoryFlow: Flow<PagingData<PointsHistoryItem>> =
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = { HistoryPagingSource(repository) }
            ).flow
                .map { pagingData ->
                    pagingData.map { PointsHistoryItem.Record(it) }
                        .insertSeparators<PointsHistoryItem.Record, PointsHistoryItem> { before, after ->
                            // A header goes before a record unless it shares its time group with the previous one.
                            if (after == null) {
                                // After the last record nothing follows, so no trailing header is
                                // added.
                                null
                            } else if (before != null &&
                                TimeUtils.isSameDay(before.record.createTimeTimestamp, after.record.createTimeTimestamp)
                            ) {
                                // The record falls on the same day as the one before it, so it
                                // stays in that group.
                                null
                            } else {
                                // The first record (before is null) or the first record of a new
                                // day gets a header. The label is taken from the later record's
                                // timestamp.
                                PointsHistoryItem.Header(
                                    scope.formatPointsLabel(after.record.createTimeTimestamp).toString()
                                )
                            }
                        }
                }
                .cachedIn(viewModelScope)
}
