package com.oplus.reward.repository

import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Logger
import com.dalreren.perftest.UiState2
import kotlinx.coroutines.withContext

/**
 * Runs a call of the rewards services on the IO dispatcher and gives its outcome as the state the
 * screens use: what the call returns, or UiState2.Error with whatever it threw (a server error code,
 * a missing payload, no network).
 */
internal suspend fun <T> resultFrom(call: suspend () -> UiState2<T>): UiState2<T> =
    withContext(DispatcherProvider.io()) {
        try {
            call()
        } catch (e: Exception) {
            Logger.d("CallServer", null, e)
            UiState2.Error(e)
        }
    }
