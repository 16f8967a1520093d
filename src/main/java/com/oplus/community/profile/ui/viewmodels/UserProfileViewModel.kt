/*
 * Backs another user's profile screen: it loads that user's info and runs follow and unfollow
 * requests. Each action writes the profile's userId into its own trigger LiveData, and switchMap
 * turns it into a LiveData on the IO dispatcher that emits Loading and then the repository's
 * result. Because of switchMap, observers see only the latest request of each kind.
 */
package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UserApi2
import com.oplus.community.common.entity.UserInfo

class UserProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: UserApi2
) : BaseProfileViewModel(savedStateHandle, repository) {
    companion object {
        const val pageSize = 8
    }

    private val followTrigger = MutableLiveData<Long?>()
    private val unfollowTrigger = MutableLiveData<Long?>()

    val followSb = followTrigger.switchMap {
        createFollowLiveData(it)
    }

    val unfollowSb = unfollowTrigger.switchMap {
        createUnfollowLiveData(it)
    }

    override suspend fun loadUserInfo(): UiState<UserInfo> {
        // Gives an Error state both when there is no userId and when the repository returns null.
        val oId = userId ?: return UiState.Error(Exception())
        return repository.getOtherUserInfo(oId) ?: UiState.Error(Exception())
    }

    fun triggerFollow() {
        // Uses setValue, so it has to be called on the main thread.
        followTrigger.value = userId
    }

    fun triggerUnfollow() {
        unfollowTrigger.value = userId
    }

    /**
     * Emits Loading first, then passes the repository's result through unchanged.
     */
    private fun createFollowLiveData(uid: Long?): LiveData<UiState<Boolean>> = liveData(DispatcherProvider.io()) {
        emit(UiState.Loading)
        val followResult = repository.followSb(uid!!)
        emit(followResult)
    }

    private fun createUnfollowLiveData(uid: Long?): LiveData<UiState<Boolean>> = liveData(DispatcherProvider.io()) {
        emit(UiState.Loading)
        val unfollowResult = repository.unfollowSb(uid!!)
        emit(unfollowResult)
    }
}
