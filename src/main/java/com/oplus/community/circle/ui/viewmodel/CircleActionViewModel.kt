/*
 * Runs circle join and leave requests through the repository on the IO dispatcher and passes each
 * result to an optional callback on the main thread. Both are launched in the view model scope, so
 * clearing the view model cancels a pending request and its callback may not run.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.UiState2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CircleActionViewModel(private val repository: CircleRepository) : ViewModel() {
    /** join circle */
    fun handleJoinCircle(circleId: Long, reason: String? = null, callback: ((UiState2<Boolean>) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.requestToJoinCircle(circleId, reason)
            // The switch back to Main lets the callback update views safely.
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    /** leave circle */
    fun handleLeaveCircle(
        circleId: Long,
        loadingCallback: (() -> Unit)? = null,
        callback: ((UiState2<Boolean>) -> Unit)? = null
    ) {
        // The loading callback runs at once on the caller's thread, before the request starts.
        loadingCallback?.invoke()
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.leaveFromTheCircle(circleId)
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }
}
