/*
 * Supplies paged mention candidates and reports the member the user picks. query builds a Pager of
 * 30-item pages over MentionUserPagingSource for the given text and caches it in viewModelScope.
 * selectUser converts the user to a HistoryEntry, records it in the background on the application
 * scope, and publishes it through getSelectedUser.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.ixlalor.community.base.PagingViewModel
import com.ixlalor.community.circle.data.CircleRepository
import com.ixlalor.community.circle.data.HistoryEntry
import com.ixlalor.community.circle.data.HistoryEntryUtils
import com.ixlalor.community.circle.data.HistoryRepository
import com.ixlalor.community.circle.data.MentionRemoteMediator
import com.ixlalor.community.circle.data.MentionUser
import com.ixlalor.community.circle.data.MentionUserPagingSource
import com.ixlalor.community.circle.data.PageItem
import com.ixlalor.community.common.AppConfig
import com.ixlalor.community.common.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MentionMembersViewModel(
    private val circleRepository: CircleRepository,
    private val historyRepository: HistoryRepository
) :
    PagingViewModel<MentionUser>() {

    private val selectedUser = MutableLiveData<Event<HistoryEntry>>()

    /**
     * Each call builds a new Pager whose factory creates a fresh MentionUserPagingSource bound to
     * this query text; cachedIn keeps loaded pages for later collectors until viewModelScope is
     * cancelled.
     */
    override fun query(query: String): Flow<PagingData<MentionUser>> {
        return Pager(
            config = PagingConfig(pageSize = 30),
            pagingSourceFactory = { MentionUserPagingSource(query, circleRepository) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * The history write runs asynchronously, so observers may receive the selection before the
     * save and insert have finished.
     */
    fun selectUser(user: MentionUser) {
        saveHistoryIfNeed(user.toHistoryEntry())
        // Assigning value requires the main thread, so selectUser must be called from it.
        selectedUser.value = Event(user.toHistoryEntry())
    }

    private fun saveHistoryIfNeed(entry: HistoryEntry) {
        // The application-wide scope is used instead of viewModelScope, so the write is not
        // cancelled when this view model is cleared.
        AppConfig.getInstance().getApplicationScope().launch(Dispatchers.IO) {
            val newId = historyRepository.save(entry)
            // Entries without a timestamp get the current time
            val time = if (entry.timestamp == 0L) System.currentTimeMillis() else entry.timestamp
            // The id returned by save and the resolved time are combined into the entry that is
            // then inserted.
            val historyEntry = HistoryEntryUtils.withIdAndTime(entry, newId, time)
            historyRepository.insert(historyEntry)
        }
    }

    override fun createRemoteMediator(): PagingSource<Int, PageItem<MentionUser>> {
        return MentionRemoteMediator(circleRepository, historyRepository)
    }

    /**
     * Exposed as read-only LiveData, so only selectUser can change the selection.
     */
    fun getSelectedUser(): LiveData<Event<HistoryEntry>> {
        return selectedUser
    }
}
