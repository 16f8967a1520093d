package com.dalreren.perftest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** An in-memory cache for data state. */
internal class DataStoreInMemoryCache<T> {

    /**
     * Starts unset; the cast is needed because UnsetState is shared across all T.
     */
    private val stateFlow = MutableStateFlow<State<T>>(UnsetState as State<T>)

    /** @return The current State */
    fun currentState(): State<T> {
        return stateFlow.value
    }

    /** @return The flow that manages State. */
    fun flow(): Flow<State<T>> {
        return stateFlow
    }

    /** Updates the MutableStateFlow with newState. Will not downgrade the status of data. */
    fun update(newState: State<T>): State<T> {
        // Retries until compareAndSet succeeds, so a concurrent update between the read and the
        // write is never overwritten blindly.
        while (true) {
            val currentState = stateFlow.value
            // DataState only moves to a strictly higher version; an equal or older version keeps
            // the current state. A read exception is replaced by the new state.
            val updateState =
                when (currentState) {
                    is DataState -> if (newState.version > currentState.version) newState else currentState
                    is ReadExceptionState -> newState
                    UnsetState -> newState
                    is FinalState -> currentState
                    is ErrorState ->
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                }

            if (stateFlow.compareAndSet(currentState, updateState)) {
                return updateState
            }
        }
    }
}
