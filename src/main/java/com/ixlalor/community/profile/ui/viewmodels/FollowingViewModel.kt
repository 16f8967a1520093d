/*
 * Exposes a paged list of the users someone follows, 30 per page and cached in the ViewModel
 * scope, plus follow and unfollow calls passed straight to the repository.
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
import lf.UserUtils
import com.oplus.community.profile.repository.FollowingPagingSource
import mh.ProfileRepository
import sf.Resource

class FollowingViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: ProfileRepository
): ViewModel() {
    private val userId = savedStateHandle.get<Long?>("key_user_id")
    /**
     * Same fallback as the followers list: the saved id, then the current user's id read at each
     * new paging source, then 0.
     */
    val followingFlow: Flow<PagingData<ArticleAuthor2>> = Pager(PagingConfig(pageSize = 30), pagingSourceFactory = {
        val currentUserId = AppConfig.appContext.currentUser?.id
        FollowingPagingSource(userId ?: currentUserId ?: 0L, repository)
    }).flow.cachedIn(viewModelScope)
    suspend fun followUser(userId: Long): Resource<Boolean> = repository.followUser(userId)
    suspend fun unfollowUser(userId: Long): Resource<Boolean> = repository.unfollowUser(userId)
    /**
     * With no saved user id the list is taken to be the current user's own, so this returns true.
     */
    fun isCurrentUser(): Boolean = userId?.let { UserUtils.isCurrentUser(it) } ?: true
}
