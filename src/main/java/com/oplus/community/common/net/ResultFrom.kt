package com.oplus.community.common.net

import com.dalreren.perftest.ApiResult
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Result2
import com.dalreren.perftest.UiState2
import com.oplus.community.common.net.util.commonApiDefaultCall

/**
 * Runs a common API call and gives its outcome as the state screens use: the data, or the error.
 */
suspend fun <T> resultFrom(call: suspend () -> ApiResult<T>): UiState2<T> =
    when (val result = call()) {
        is ApiResult.Success -> UiState2.Success(result.data)
        is ApiResult.Failure -> UiState2.Error(result.exception)
    }

/**
 * Runs a call on [receiver] (a service or its facade) that answers in the API envelope, and gives
 * the envelope's data, or the error (a code other than 200 is a server error), as the state
 * screens use.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <R, T> resultFrom(receiver: R, call: suspend R.() -> Result2<T>): UiState2<T> =
    resultFrom {
        commonApiDefaultCall {
            val result = receiver.call()
            if (result.code != 200) ErrorHandler.handleError(result.code, result.message)
            ApiResult.Success(result.data as T)
        }
    }
