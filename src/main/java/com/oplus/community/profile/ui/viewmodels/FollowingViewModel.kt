/*
 * Supplies a paged list of the accounts a user follows, plus follow and unfollow actions that pass
 * straight to the repository. The paging source factory picks the user from the saved
 * "key_user_id" argument, else the logged-in user's id, else 0, and loads 30 items per page.
 * cachedIn shares loaded pages until the ViewModel is cleared.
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
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.profile.repository.FollowingPagingSource
import com.dalreren.perftest.UserApi2 as ProfileRepository
import kotlinx.coroutines.flow.Flow
import com.dalreren.perftest.UiState2 as UiState

class FollowingViewModel(savedStateHandle: SavedStateHandle, private val repository: ProfileRepository) : ViewModel() {

    private val targetUserId = savedStateHandle.get<Long>("key_user_id")

    val followingFlow: Flow<PagingData<UserInfo>> = Pager(
        PagingConfig(pageSize = 30),
        pagingSourceFactory = {
            val loginUserId = AccountManager2.getInstance().loginUser?.id
            val userId = targetUserId ?: loginUserId ?: 0L
            FollowingPagingSource(userId, repository)
        },
        initialKey = null
    ).flow.cachedIn(viewModelScope)

    suspend fun followUser(userId: Long): UiState<Boolean> {
        return repository.followSb(userId)
    }

    /**
     * Returns true when no target id was passed, since the list then falls back to the logged-in
     * user or 0. Otherwise the answer comes from LiteUser.isLoginUser for that id.
     */
    fun isTargetUserActive(): Boolean {
        return targetUserId?.let { userId ->
            LiteUser.isLoginUser(userId)
        } ?: true
    }

    suspend fun unfollowUser(userId: Long): UiState<Boolean> {
        return repository.unfollowSb(userId)
    }
}
