/*
 * Mention-candidate members: supplies a default paging source and per-query search paging over the
 * circle repository, and turns a picked user into a one-shot LiveData event while recording that
 * user in the history repository. selectUser is the entry point: it starts the history write in
 * the background and then sets selectedUser, so observers see the pick without waiting for the
 * insert.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.ConsumableValue
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.MemberItem
import com.dalreren.perftest.SlimUserInfoItem
import com.dalreren.perftest.UserHistoryRepository
import com.oplus.community.circle.repository.MentionPagingSource
import com.oplus.community.circle.repository.MentionUsersPagingSource
import com.oplus.community.common.entity.SlimUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MentionMembersViewModel(
    private val circleRepository: CircleRepository,
    private val historyRepository: UserHistoryRepository
) : BaseMembersViewModel<SlimUserInfoItem>() {

    /**
     * Builds the non-search source from both repositories, unlike searchMembers, whose source
     * reads only the circle repository.
     */
    override fun createPagingSource(): PagingSource<Int, MemberItem<SlimUserInfoItem>> {
        return MentionPagingSource(
            circleRepository = circleRepository,
            historyRepository = historyRepository
        )
    }

    override fun searchMembers(
        query: String
    ): Flow<PagingData<SlimUserInfoItem>> {
        // Each query builds a new pager with its own paging source. Caching in a per-query child of
        // viewModelScope keeps the loaded pages across collector restarts until the next query
        // or until this ViewModel is cleared.
        return Pager(
            config = PagingConfig(pageSize = 30),
            pagingSourceFactory = { MentionUsersPagingSource(query, circleRepository) }
        ).flow.cachedIn(newSearchScope())
    }

    /**
     * Backing holder; only selectUser writes it, and selectedUser exposes it read-only.
     */
    private val mutableSelectedUser = MutableLiveData<ConsumableValue<SlimUserInfo>>()
    val selectedUser: LiveData<ConsumableValue<SlimUserInfo>>
        get() = mutableSelectedUser

    /**
     * Must run on the main thread, since it sets the LiveData value directly rather than posting
     * it.
     */
    fun selectUser(user: SlimUserInfoItem) {
        saveHistoryIfNeed(user.data)
        mutableSelectedUser.value = ConsumableValue(user.data)
    }

    fun saveHistoryIfNeed(userInfo: SlimUserInfo) {
        // Launched on the application scope with the IO dispatcher rather than viewModelScope, so
        // the caller returns at once.
        AccountManager2.applicationScope().launch(DispatcherProvider.io()) {
            // The ordinal is fetched before the copy is built, so the inserted record carries it.
            val ordinal = historyRepository.getNextOrdinal(userInfo)
            val slimUserInfo =
                userInfo.copy(
                    ordinal = ordinal,
                    timestamp = if (userInfo.timestamp != 0L) {
                        userInfo.timestamp
                    } else {
                        System.currentTimeMillis()
                    }
                )
            historyRepository.insert(slimUserInfo)
        }
    }
}
