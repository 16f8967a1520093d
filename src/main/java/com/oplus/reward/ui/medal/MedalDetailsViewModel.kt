/*
 * Loads a user's medal series and exposes the currently shown medal together with the full list as
 * UI state. Construction triggers the first load from saved-state arguments. Acquiring or
 * equipping a medal calls the repository, remembers that medal's id so the next load selects it,
 * posts an update event and reloads. Clicking a medal reselects within the already loaded list
 * without another repository call.
 */
package com.oplus.reward.ui.medal

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.MedalRepository
import com.dalreren.perftest.MedalRequest
import com.dalreren.perftest.MedalSeriesItem
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.showRequestError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MedalDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: MedalRepository
) : ViewModel() {

    /**
     * A stored value of 0 is sent to the repository as null.
     */
    val userId = savedStateHandle.getLiveData<Long>("key_medal_details_user_id")
    val currentUser = savedStateHandle.getLiveData<Boolean>("key_current_user")
    val medalId = savedStateHandle.getLiveData<String>("key_medal_id")

    private val medalDetailsState = MutableLiveData<UiState<Pair<MedalSeriesItem?, List<MedalSeriesItem>>>>()
    val medalDetailsLiveData: LiveData<UiState<Pair<MedalSeriesItem?, List<MedalSeriesItem>>>> =
        medalDetailsState

    /**
     * Set only after a successful acquire or equip and never cleared, so every later reload keeps
     * preferring it over the requested medal.
     */
    private var selectedMedalId: String? = null

    init {
        getMedalDetails()
    }

    /**
     * Keeps overwriting on each match, so it returns the last matching item; null for an empty
     * list or no match.
     */
    private fun findMedalDetail(medalId: String?, medalDetailsList: List<MedalSeriesItem>): MedalSeriesItem? {
        var found: MedalSeriesItem? = null
        medalDetailsList.forEach {
            if (it.matches(medalId)) found = it
        }
        return found
    }

    /**
     * Example: selectedMedalId "12" and requested "5" looks up "12"; if selectedMedalId is null or
     * empty it looks up "5".
     */
    private fun buildMedalDetailsPair(medalId: String?, medalDetailsList: List<MedalSeriesItem>): Pair<MedalSeriesItem?, List<MedalSeriesItem>> {
        // A medal just acquired or equipped takes precedence over the requested one.
        var detailMedalId = this.selectedMedalId.takeIf { !it.isNullOrEmpty() } ?: medalId

        val medalDetail = findMedalDetail(detailMedalId, medalDetailsList)

        return Pair(medalDetail, medalDetailsList)
    }

    private fun getMedalDetails() {
        viewModelScope.launch(DispatcherProvider.main()) {
            medalDetailsState.postValue(UiState.Loading)
            // A missing medal id is sent as an empty string.
            val medalId = medalId.value ?: ""
            val userId = if (userId.value == 0L) null else userId.value
            val result = repository.getMedalDetailsDTO(medalId, userId)
            // Any other result leaves the state at Loading.
            when (result) {
                is UiState.Success -> {
                    // Uses the raw LiveData value, which may be null, rather than the empty-string
                    // fallback sent to the repository.
                    medalDetailsState.postValue(UiState.Success(buildMedalDetailsPair(this@MedalDetailsViewModel.medalId.value, result.data)))
                }

                is UiState.Error -> {
                    medalDetailsState.postValue(UiState.Error(exception = result.exception))
                }

                else -> {}
            }
        }
    }

    fun acquireMedal(context: Context, medalId: String) {
        viewModelScope.launch(DispatcherProvider.main()) {
            // A medal id that is not a number makes toLong throw before any request is made.
            val result = repository.receiveMedal(MedalRequest(medalId.toLong()))
            when (result) {
                is UiState.Success -> {
                    selectedMedalId = medalId
                    // Posted before the reload so other observers can refresh alongside this
                    // screen.
                    LiveDataBus.getLiveEvent<Any>("event_update_medal_detail").post(Unit)
                    getMedalDetails()
                }

                is UiState.Error -> {
                    // On failure the selection and state are left untouched; only the error is
                    // shown.
                    withContext(DispatcherProvider.io()) {
                        result.showRequestError(null)

                    }
                }

                else -> {}
            }
        }

    }

    /**
     * Does nothing unless the current state is Success with a non-null selected medal. It reads
     * value directly, so a value just posted with postValue may not be visible yet.
     */
    fun clickMedalDetails(id: String) {
        viewModelScope.launch(DispatcherProvider.main()) {

            val currentUiState = medalDetailsState.value

            val resultPair = if (currentUiState is UiState.Success) {
                currentUiState.data
            } else {
                null
            }

            if (resultPair != null) {

                val medalList = resultPair.second

                val selectedItem = resultPair.first

                if (selectedItem != null) {
                    var found: MedalSeriesItem? = null

                    medalList.forEach {

                        // Items are changed in place, so the posted pair reuses the same list; if
                        // no id matches, every item is deselected and the selected medal becomes
                        // null.
                        it.isSelected = it.id == id
                        if (it.isSelected) found = it
                    }

                    medalDetailsState.postValue(UiState.Success(Pair(found, medalList)))
                }
            }
        }

    }

    /**
     * Same flow as acquireMedal, but through the repository's equip request.
     */
    fun equipMedal(context: Context, medalId: String) {
        viewModelScope.launch(DispatcherProvider.main()) {
            val result = repository.equipMedal(MedalRequest(medalId.toLong()))
            when (result) {
                is UiState.Success -> {
                    selectedMedalId = medalId
                    LiveDataBus.getLiveEvent<Any>("event_update_medal_detail").post(Unit)
                    getMedalDetails()
                }

                is UiState.Error -> {
                    withContext(DispatcherProvider.io()) {
                        result.showRequestError(null)

                    }
                }

                else -> {}
            }
        }
    }
}
