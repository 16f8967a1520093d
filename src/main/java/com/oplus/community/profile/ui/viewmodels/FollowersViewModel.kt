/*
 * Supplies the UI with a paged list of a user's followers and a way to follow someone. Each new
 * paging source picks its user from the saved "key_user_id" argument, then the logged-in user's
 * id, then 0, and loads 30 items per page. cachedIn keeps loaded pages shared across collectors
 * until the ViewModel is cleared.
 */
package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.profile.repository.FollowersPagingSource
import com.dalreren.perftest.UserApi2 as ProfileRepository
import kotlinx.coroutines.flow.Flow
import com.dalreren.perftest.UiState2 as UiState

class FollowersViewModel(savedStateHandle: SavedStateHandle, private val repository: ProfileRepository) : ViewModel() {

    private val targetUserId: Long? = savedStateHandle.get<Long>("key_user_id")

    val followersFlow: Flow<PagingData<UserInfo>> = Pager(
        PagingConfig(pageSize = 30),
        pagingSourceFactory = {
            val loginUserId = AccountManager2.getInstance().loginUser?.id
            val userId =
                targetUserId ?: loginUserId ?: 0L
            FollowersPagingSource(userId, repository)
        },
        initialKey = null
    ).flow.cachedIn(viewModelScope)

    suspend fun followUser(userId: Long): UiState<Boolean> {
        return repository.followSb(userId)
    }
}
