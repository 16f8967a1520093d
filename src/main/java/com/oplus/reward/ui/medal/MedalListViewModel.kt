package com.oplus.reward.ui.medal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.MedalGroups
import com.dalreren.perftest.MedalItem
import com.dalreren.perftest.MedalRepository
import com.dalreren.perftest.UiState2
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing medal data for the Medal List screen.
 *
 * This ViewModel handles fetching [MedalGroups] information for a specific user,
 * as well as providing a list of medals based on a selected medal.
 *
 * @param savedStateHandle Provides access to the saved state, used here to retrieve the user ID.
 * @param repository Source of the medal groups information.
 */
class MedalListViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: MedalRepository
) : ViewModel() {

    /**
     * LiveData that emits the user ID to be displayed.
     */
    val userIdLiveData: MutableLiveData<Long> = savedStateHandle.getLiveData("key_user_id")

    /**
     * Mutable state holder for the medal groups information.
     */
    private val mutableMedalGroups: MutableLiveData<UiState2<MedalGroups>> = MutableLiveData()

    /**
     * LiveData that emits the medal groups information for the user.
     */
    val medalGroups: LiveData<UiState2<MedalGroups>> = mutableMedalGroups

    /**
     * Mutable state holder for the currently selected medal.
     */
    private val selectedMedal: MutableLiveData<MedalItem> = MutableLiveData()

    /**
     * LiveData that emits a list of medals to be displayed.
     * This list is derived from the [selectedMedal].
     */
    val medalList: LiveData<List<MedalItem>> = selectedMedal.map { extractMedals(it) }

    /**
     * LiveData that emits the name of the selected medal.
     */
    val medalName: LiveData<String> = selectedMedal.map { extractMedalName(it) }

    /**
     * Loading starts on construction, so observers of medalGroups see Loading without calling
     * loadMedalGroups themselves.
     */
    init {
        loadMedalGroups()
    }

    /**
     * Both mapped LiveData stay empty until selectMedal is first called, because selectedMedal
     * starts unset.
     */
    private fun extractMedals(medal: MedalItem): List<MedalItem> = medal.medals
    private fun extractMedalName(medal: MedalItem): String = medal.name

    /**
     * Fetches the medal groups data for the current user.
     *
     * It posts a [UiState2.Loading] state and then posts the result of the repository call.
     */
    fun loadMedalGroups() {
        // postValue rather than setValue lets this run off the main thread; observers get Loading
        // before the result, since both posts go through the main thread in order.
        mutableMedalGroups.postValue(UiState2.Loading)
        // Runs on the IO dispatcher and is cancelled with viewModelScope when the ViewModel is
        // cleared.
        viewModelScope.launch(DispatcherProvider.io()) {
            // The user ID is read when the coroutine runs and may be null if the saved state has
            // no key_user_id. A later change to the ID does not trigger a reload by itself.
            mutableMedalGroups.postValue(
                repository.getMedalGroupsInfo(userIdLiveData.value)
            )
        }
    }

    /**
     * Sets the currently selected medal.
     *
     * When a medal is selected, this method updates the [selectedMedal] LiveData,
     * which in turn updates the [medalList] and [medalName] LiveData, effectively
     * updating the displayed medal details.
     *
     * @param medal The [MedalItem] that was selected.
     */
    fun selectMedal(medal: MedalItem) {
        // setValue must run on the main thread; the update reaches medalList and medalName at
        // once.
        selectedMedal.value = medal
    }
}
