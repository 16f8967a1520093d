/*
 * Exposes a paged list of a user's followers, 30 per page, cached in the ViewModel scope so
 * collectors share it across configuration changes, and passes follow requests straight to the
 * repository.
 */
package com.ixlalor.community.profile.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ef.AppConfig
import kotlinx.coroutines.flow.Flow
import lf.ArticleAuthor2
import com.oplus.community.profile.repository.FollowersPagingSource
import mh.ProfileRepository
import sf.Resource

class FollowersViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: ProfileRepository
): ViewModel() {
    private val userId = savedStateHandle.get<Long?>("key_user_id")
    /**
     * The factory runs for every new paging source, so the current user id is read again at each
     * refresh; with no saved id and no signed-in user, 0 is used.
     */
    val followersFlow: Flow<PagingData<ArticleAuthor2>> = Pager(PagingConfig(pageSize = 30), pagingSourceFactory = {
        val currentUserId = AppConfig.appContext.currentUser?.id
        FollowersPagingSource(userId ?: currentUserId ?: 0L, repository)
    }).flow.cachedIn(viewModelScope)
    suspend fun followUser(userId: Long): Resource<Boolean> = repository.followUser(userId)
}
