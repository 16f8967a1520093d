/*
 * Turns each reminder trigger into a one-shot background request whose Loading and result states
 * the activity observes through reminderLiveData.
 */
package com.oplus.reward.ui.checkin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.CheckInService
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.UiState2 as UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel for handling check-in reminder state
 */
@HiltViewModel
class CheckInPermissionsViewModel @Inject constructor(
    private val repository: CheckInService
) : ViewModel() {

    private val reminderTrigger = MutableLiveData<Unit>()

    /**
     * switchMap builds a fresh liveData block for each trigger value and drops the previous one,
     * so each triggerReminder call starts a new request.
     */
    val reminderLiveData: LiveData<UiState<Boolean>> = reminderTrigger.switchMap {
        createReminderLiveData()
    }
    
    /**
     * Creates LiveData for reminder operations
     */
    private fun createReminderLiveData(): LiveData<UiState<Boolean>> = liveData(DispatcherProvider.io()) {
        emit(UiState.Loading)
        val result = repository.reminderForCheckIn()
        emit(result)
    }
    
    /**
     * Triggers the creation of reminder LiveData
     */
    fun triggerReminder() {
        // Sets value rather than posting it, so this must be called on the main thread; a repeated
        // Unit still fires.
        reminderTrigger.value = Unit
    }
}
