/*
 * Exposes a paged list of a user's followers and a follow action. A Pager with 30-item pages
 * builds each source through createPagingSource, and cachedIn keeps the loaded pages in the
 * ViewModel scope so collectors share them. The follow action is delegated to the repository.
 */
package com.dalreren.perftest

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.oplus.community.profile.repository.FollowersPagingSource

class FollowersViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: UserApi2,
) : ViewModel() {

    /**
     * Null when the saved state has no "key_user_id" entry.
     */
    private val userId = savedStateHandle.get<Long>("key_user_id")

    val pagingData = Pager(
        config = PagingConfig(pageSize = 30),
        pagingSourceFactory = {
            createPagingSource()
        }
    ).flow
        .cachedIn(viewModelScope)

    // Falls back to the logged-in user when no user id was passed in.
    private fun createPagingSource(): FollowersPagingSource {
        val loginUserId = AccountManager2.getInstance().loginUser?.id
        // If both the passed id and the login id are null, the source is built with 0L.
        return FollowersPagingSource(
            userId ?: loginUserId ?: 0L,
            repository,
        )
    }

    suspend fun followUser(userId: Long): UiState2<Boolean> {
        return repository.followSb(userId)
    }
}
