/*
 * Holds the mention screen's current tab as a StateFlow, starting at MentionUserListTab; setState
 * pushes a new tab from the main dispatcher in viewModelScope.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.DispatcherProvider
import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class UserListViewModel : ViewModel() {

    private val mutableState = MutableStateFlow<MentionUserTab>(MentionUserTab.MentionUserListTab)
    val state: StateFlow<MentionUserTab> = mutableState

    fun setState(state: MentionUserTab) {
        viewModelScope.launch(DispatcherProvider.main()) {
            // StateFlow drops a value equal to the current one, so setting the same tab again does
            // not notify collectors.
            mutableState.emit(state)
        }
    }
}
