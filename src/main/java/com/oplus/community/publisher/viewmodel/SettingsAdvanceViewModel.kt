/*
 * Holds the current settings screen state, starting at the list state, and exposes it as a
 * read-only StateFlow that setState updates.
 */
package com.oplus.community.publisher.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.DispatcherProvider
import kotlinx.coroutines.flow.StateFlow
import com.oplus.community.publisher.ui.fragment.settings.SettingsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SettingsAdvanceViewModel : ViewModel() {

    private val _state = MutableStateFlow<SettingsState>(SettingsState.ListState)
    companion object

    val state: StateFlow<SettingsState> = _state

    fun setState(state: SettingsState) {
        // The emit runs in viewModelScope on the main dispatcher, so it is cancelled if the view
        // model is cleared first.
        viewModelScope.launch(DispatcherProvider.main()) {
            _state.emit(state)
        }
    }
}
