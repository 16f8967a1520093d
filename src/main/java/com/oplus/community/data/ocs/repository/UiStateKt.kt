package com.oplus.community.data.ocs.repository

import com.dalreren.perftest.UiState2

/** Whether the state holds data. */
internal val <T> UiState2<T>.isSuccess: Boolean
    get() = this is UiState2.Success

/** The data of a success, or null. */
internal fun <T> UiState2<T>.getOrNull(): T? = (this as? UiState2.Success)?.data

/** The data of a success; any other state throws its error. */
internal fun <T> UiState2<T>.getOrThrow(): T = when (this) {
    is UiState2.Success -> data
    is UiState2.Error -> throw exception
    else -> throw IllegalStateException(toString())
}
