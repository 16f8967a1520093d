package com.dalreren.perftest

/**
 * A [State] that can be disposed.
 */
internal interface DisposableState<T> : MutableState<T>, CoroutineScope {

    /**
     * Suspends until disposal and never returns normally, so code after a call to it never runs.
     */
    suspend fun awaitDispose(onDispose : ()-> Unit) : Nothing
}
