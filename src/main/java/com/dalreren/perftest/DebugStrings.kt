package com.dalreren.perftest

import kotlin.coroutines.Continuation

internal fun Any.classSimpleName(): String =
        javaClass.simpleName

internal fun Any.hexAddress(): String =
        Integer.toHexString(System.identityHashCode(this))

@PublishedApi
internal fun Continuation<*>.toDebugString(): String = when (this) {
    is DebugContinuation -> toString()
    else -> runCatching {
        // Can either be a good coroutine or non-coroutine continuation here
        "$this@${hexAddress()}"
    }.getOrElse {
        // Had some troubles creating result, return class name instead
        "${javaClass.name}@${hexAddress()}"
    }
}
