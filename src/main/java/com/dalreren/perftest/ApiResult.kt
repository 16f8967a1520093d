package com.dalreren.perftest

/**
 * The outcome of a common API call: the envelope's data, or the error the call ended with.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Failure(val exception: Exception) : ApiResult<Nothing>()
}
