/*
 * Passes an optional callback between observers as a LiveData that starts out null.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model respond to the followed event.
 */
class FollowedEventViewModel : ViewModel() {

    private val _followedEvent = MutableLiveData<(() -> Unit)?>(null)
    val followedEvent: MutableLiveData<(() -> Unit)?> = _followedEvent

    /**
     * postValue can be called from any thread. If several posts arrive before the main thread
     * handles them, only the last one is delivered.
     */
    fun postFollowedEvent(event: (() -> Unit)?) = _followedEvent.postValue(event)
}
