/*
 * Hands the given result to the callback unchanged, without suspending or using the coroutine
 * scope.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.UiState2
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.reportStartReadingTask(
    callback: (UiState2<Boolean>?) -> Unit,
    result: UiState2<Boolean>?
) {
    callback(result)
}
