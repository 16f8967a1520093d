/*
 * Hands an optional callback to observers so they can run a refresh of followed events.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model for followed event
 */
class FollowedEventViewModel : ViewModel() {

    private val _refreshTrigger = MutableLiveData<(() -> Unit)?>(null)
    val refreshTrigger: MutableLiveData<(() -> Unit)?> = _refreshTrigger

    fun triggerRefresh(callback: (() -> Unit)?) {
        // postValue can be called from any thread, but observers may see only the latest of
        // several rapid posts.
        _refreshTrigger.postValue(callback)
    }
}
