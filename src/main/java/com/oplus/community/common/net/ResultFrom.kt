package com.oplus.community.common.net

import com.dalreren.perftest.ApiResult
import com.dalreren.perftest.UiState2

/**
 * Runs a common API call and gives its outcome as the state screens use: the data, or the error.
 */
suspend fun <T> resultFrom(call: suspend () -> ApiResult<T>): UiState2<T> =
    when (val result = call()) {
        is ApiResult.Success -> UiState2.Success(result.data)
        is ApiResult.Failure -> UiState2.Error(result.exception)
    }
