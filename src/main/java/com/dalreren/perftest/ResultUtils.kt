/*
 * Converts between Result and a raw state value, where a CompletedWithFailure wrapper stands for a
 * failure. recoverFailure unwraps a state into a Result, and the two wrap functions do the
 * reverse.
 */
@file:JvmName("ResultUtils")

package com.dalreren.perftest

fun <T> recoverFailure(state: Any?, uCont: ResumableContinuation<in T>): Result<T> {
    if (state is CompletedWithFailure) {
        return Result.failure(state.cause)
    }
    // Any state other than the failure wrapper is taken to be a T.
    @Suppress("UNCHECKED_CAST")
    return Result.success(state as T)
}

fun <T> Result<T>.wrapFailure(): Any? {
    val exception = exceptionOrNull() ?: return getOrNull()
    return CompletedWithFailure(exception)
}

fun <T> Result<T>.wrapFailureFrom(caller: CallerContinuation<*>): Any? {
    val exception = exceptionOrNull() ?: return getOrNull()
    return CompletedWithFailure(exception)
}
