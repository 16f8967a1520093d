package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UserApi2
import com.oplus.community.common.entity.SlimUserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel class for the black list screen, responsible for managing the data and business logic.
 *
 * This ViewModel handles communication with the repository to fetch black list data and exposes it
 * to the UI through appropriate state variables.
 *
 * @property repository The [UserApi2] instance used to interact with the backend for user data.
 */
class BlackListViewModel(private val repository: UserApi2) : ViewModel() {
    /** Internal mutable list for raw data */
    private val users: ArrayList<SlimUserInfo> = arrayListOf()

    /** Page index for pagination */
    private var page = 1

    /** Backing state for user loading (refresh flag and load count) */
    val resultState = MutableStateFlow<Pair<Pair<Boolean, Int>, UiState<PageData<SlimUserInfo>>>?>(null)

    /** Returns a snapshot copy of the users */
    fun getUserSnapshot(): List<SlimUserInfo> = users.toList()

    /** Backing state for the user list */
    val usersState = MutableStateFlow<List<SlimUserInfo>?>(null)

    /** Adds a user to the black list by their user ID. */
    suspend fun addToBlackList(userId: Long) = repository.addToBlackList(userId)

    /** Removes a user from the black list by their user ID. */
    suspend fun removeFromBlackList(userId: Long) = repository.removeFromBlackList(userId)

    /**
     * Loads the next page of black list users.
     *
     * @param refresh If true, reset the list and page index.
     */
    fun getBlackList(refresh: Boolean) {
        // The reset runs before the launch, so the request that follows fetches page 1 into an
        // empty list.
        if (refresh) {
            users.clear()
            page = 1
        }

        // `page` is read when the coroutine runs, not when this method is called.
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = repository.getBlackList(page, 20)
            withContext(DispatcherProvider.main()) {
                // Only a success adds items; a failure is still emitted below along with its
                // refresh flag.
                if (result is UiState.Success) {
                    users.addAll(result.data.list)
                    if (!result.data.hasMore) page++
                }
                // increment the load counter with every emitted result
                val count = resultState.value?.first?.second ?: 0
                resultState.emit((refresh to (count + 1)) to result)
            }
        }
    }

    /** Removes a user from the local list of black list users and emits the updated list. */
    fun removeFromData(user: SlimUserInfo) {
        viewModelScope.launch(DispatcherProvider.main()) {
            // Removes only the first entry equal to `user`.
            users.remove(user)
            // A snapshot copy is emitted, so collectors never see later changes to `users`.
            usersState.emit(getUserSnapshot())
        }
    }
}
