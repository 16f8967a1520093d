/*
 * Loads the official group list each time refresh is called. Results stream through
 * officialCommunityLiveData as UiState values. A successful, non-empty result also replaces
 * groupList on the main thread, and groupListView exposes that list. The builder runs only while
 * the LiveData has an active observer.
 */
package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.OfficialCommunityRepository
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.profile.entity.OfficialGroupInfoDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfficialGroupViewModel(
    private val officialGroupRepository: OfficialCommunityRepository
) : ViewModel() {
    private val groupList = mutableListOf<OfficialGroupInfoDTO>()
    /**
     * Returns the backing list itself, not a copy, so its contents change when a later refresh
     * succeeds.
     */
    val groupListView: List<OfficialGroupInfoDTO> get() = groupList

    private val refreshTrigger = MutableLiveData<Unit>()

    val officialCommunityLiveData: LiveData<UiState<List<OfficialGroupInfoDTO>>> =
        refreshTrigger.switchMap {
            liveData(Dispatchers.IO) {
                // With no network, NoNetwork is emitted and the block stops without emitting
                // Loading or querying the repository.
                if (!NetworkStateManager.isAvailable){
                    emit(UiState.NoNetwork)
                    return@liveData
                }
                emit(UiState.Loading)
                val result = officialGroupRepository.queryOfficialCommunityList()
                if (result is UiState.Success) {
                    val data = result.data
                    // A successful but empty result leaves the previous groups in place.
                    if (data.isNotEmpty()) {
                        // The list is replaced on the main thread so it changes only there.
                        withContext(Dispatchers.Main) {
                            groupList.clear()
                            groupList.addAll(data)
                        }
                    }
                }
                // Every repository result is emitted, including an error or an empty success.
                emit(result)
            }
        }

    fun refresh() {
        // Sets the LiveData value directly, so this must be called on the main thread.
        refreshTrigger.value = Unit
    }
}
