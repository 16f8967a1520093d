/*
 * Drives the message settings screen. Loading settings, changing the block option and removing a
 * blacklisted user each run in viewModelScope. Each of them posts Loading and then the
 * repository's outcome to its own LiveData. The blocked-user list is paged separately through a
 * cached Flow. Block option results are paired with the repository's second value, or with null
 * when no request is made.
 */
package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dalreren.perftest.MessageBlockedUser
import com.dalreren.perftest.MessageSettings
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UserApi2
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.profile.entity.BlockOption
import com.oplus.community.profile.repository.BlacklistPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MessageSettingsViewModel(
    private val repository: UserApi2
) : ViewModel() {
    private val messageSettingsMutable = MutableLiveData<UiState<MessageSettings>>()
    val messageSettingsLiveData: LiveData<UiState<MessageSettings>> get() = messageSettingsMutable

    private val blockOptionResult = MutableLiveData<Pair<UiState<BlockOption>, String?>>()
    val blockOptionLiveData: LiveData<Pair<UiState<BlockOption>, String?>> get() = blockOptionResult

    private val messageBlacklistResult = MutableLiveData<UiState<Boolean>>()
    val messageBlacklistLiveData: LiveData<UiState<Boolean>> get() = messageBlacklistResult

    /**
     * Pages of 30 are loaded by a new BlacklistPagingSource each time paging needs a fresh source.
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector does not reload them.
     */
    val blacklistPagingFlow: Flow<PagingData<MessageBlockedUser>> =
        Pager(
            PagingConfig(pageSize = 30),
            pagingSourceFactory = { BlacklistPagingSource(repository) })
            .flow.cachedIn(viewModelScope)

    fun getMessageSettings() {
        viewModelScope.launch {
            messageSettingsMutable.postValue(UiState.Loading)
            // The repository result is posted as is, so it may be Success, Error, NoNetwork or
            // Loading.
            messageSettingsMutable.postValue(repository.getMessageSettings())
        }
    }

    fun modifyBlockOption(option: BlockOption, offline: Boolean = false) {
        // Uses the last value delivered to the main thread, so a value still pending from
        // postValue is not compared.
        val currentState = blockOptionLiveData.value?.first as? UiState.Success
        // Picking the option that is already shown as successful does nothing: no request is sent
        // and no state is posted.
        if (currentState?.data == option) {
            return
        }

        // Offline mode records the option as applied without calling the repository, with null as
        // the second value.
        if (offline) {
            blockOptionResult.postValue(Pair(UiState.Success(option), null))
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            blockOptionResult.postValue(Pair(UiState.Loading, null))
            val response = repository.updateMessageSettings(option)
            when (val firstState = response.first) {
                is UiState.Success -> {
                    // On success, the option that was requested is republished, not data taken
                    // from the response.
                    blockOptionResult.postValue(Pair(UiState.Success(option), response.second))
                }

                is UiState.Error -> blockOptionResult.postValue(Pair(UiState.Error(firstState.exception), response.second))
                is UiState.NoNetwork -> blockOptionResult.postValue(Pair(UiState.NoNetwork, response.second))
                UiState.Loading -> blockOptionResult.postValue(Pair(UiState.Loading, response.second))
            }

        }
    }

    fun removeMessageBlacklist(userInfo: UserInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            messageBlacklistResult.postValue(UiState.Loading)
            // The user is removed by id, and the outcome is posted as the repository returns it.
            messageBlacklistResult.postValue(repository.removeMessageBlacklist(userInfo.id))
        }
    }
}
