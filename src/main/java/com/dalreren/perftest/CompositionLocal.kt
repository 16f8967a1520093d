package com.dalreren.perftest

/**
 * A CompositionLocal is a key to a provided value.
 */
sealed class CompositionLocal<T>(defaultFactory: () -> T) {
    /**
     * Returns the state to use for [value], given the [previous] state.
     */
    abstract fun provideCurrent(value: ProvidedValue<T>, previous: State<T>): State<T>

    /**
     * Default state is built from defaultFactory; open so subclasses can replace it.
     */
    open val stateHolder: State<T> = LazyValueHolder(defaultFactory)
}
