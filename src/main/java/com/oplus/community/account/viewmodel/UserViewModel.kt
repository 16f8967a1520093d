/*
 * Exposes CommunityUserApi to the UI. Fetching the profile is a plain suspend passthrough, while
 * login runs in viewModelScope and publishes its progress through a shared flow.
 */
package com.oplus.community.account.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.CommunityUserApi
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.UiState2 as Result
import com.oplus.community.common.entity.UserInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserViewModel(
    private val repository: CommunityUserApi
) : ViewModel() {
    /**
     * Created with default settings (no replay, no buffer), so a value emitted while nobody
     * collects is lost and a late collector does not see earlier results.
     */
    val loginResults = MutableSharedFlow<Result<UserInfo?>>()
    suspend fun fetchCommunityUserInfo(forceLogin: Boolean, fragmentActivity: FragmentActivity): UserInfo? {
        return repository.getCommunityUserInfo(forceLogin, fragmentActivity)
    }
    fun loginToCommunity() {
        viewModelScope.launch(DispatcherProvider.main()) {
            // Loading is emitted first so observers can show progress. The repository call then
            // runs on the IO dispatcher, and its Result, whatever its state, is emitted as the
            // second value.
            loginResults.emit(Result.Loading)
            val loginResult = withContext(DispatcherProvider.io()) { repository.loginToCommunity() }
            loginResults.emit(loginResult)
        }
    }
}
