/*
 * Turns follow and unfollow requests for this profile's user into observable results. Each call
 * stores userId() in a trigger, and switchMap starts a background block that emits Loading and
 * then the repository's answer.
 */
package com.ixlalor.community.profile.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.Dispatchers
import com.dalreren.perftest.ProfileRepository
import common.Resource

class UserProfileViewModel(savedStateHandle: SavedStateHandle, private val repository: ProfileRepository) :
    BaseProfileViewModel(savedStateHandle, repository) {

    private val followTrigger = MutableLiveData<Long>()
    private val unfollowTrigger = MutableLiveData<Long>()
    /**
     * When the trigger changes, switchMap drops the previous inner LiveData, so observers only see
     * the latest request's result.
     */
    val followResult: LiveData<Resource<Boolean>> = followTrigger.switchMap {
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            emit(repository.follow(it))
        }
    }
    val unfollowResult: LiveData<Resource<Boolean>> = unfollowTrigger.switchMap {
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            emit(repository.unfollow(it))
        }
    }

    /**
     * This assigns value directly, so it must be called on the main thread.
     */
    fun follow() {
        followTrigger.value = userId()
    }

    fun unfollow() {
        unfollowTrigger.value = userId()
    }


    companion object {
    }

}
