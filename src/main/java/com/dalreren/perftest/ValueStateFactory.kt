/*
 * Composition-local that picks, for each provided value, which State holder carries it, reusing
 * the previous holder when nothing relevant changed.
 */
package com.dalreren.perftest

import androidx.compose.runtime.x0

internal abstract class ValueStateFactory<T>(defaultFactory: ZeroArgFunction<T>) :
    CompositionLocal<T>(defaultFactory) {

    private fun newState(value: ProvidedValue<T>): State<T> {
        // Checks run in order: dynamic, then a compute function, then an existing state, else a
        // constant. A dynamic value lacking a state gets one from its value and mutation policy,
        // with x0.p() used when the policy is null.
        return when {
            value.isDynamic -> MutableValueState(value.state ?: x0.h(value.value, value.mutationPolicy ?: x0.p()))
            value.compute != null -> InvokerValueState(value.compute)
            value.state != null -> MutableValueState(value.state)
            else -> ConstantValueState(value.currentValue)
        }
    }

    /**
     * A mutable holder is kept and updated in place while the value stays dynamic, a constant only
     * when static and equal, and an invoker only for the identical compute lambda; a null previous
     * always gets a new holder.
     */
    override fun provideCurrent(value: ProvidedValue<T>, previous: State<T>?): State<T> {
        when (previous) {
            is MutableValueState -> return if (value.isDynamic) {
                previous.apply { state.value = value.currentValue }
            } else newState(value)

            is ConstantValueState -> return if (value.isStatic && value.currentValue == previous.value) {
                previous
            } else newState(value)

            is InvokerValueState -> return if (value.compute === previous.compute) previous else newState(value)
        }
        return newState(value)
    }

    /**
     * Creates a [ProvidedValue] holding the given [value].
     */
    infix fun createInitialState(value: T): ProvidedValue<T> {
        return createValueState(value)
    }

    /**
     * Creates a [ProvidedValue] holding the given [value] and returns it deactivated.
     */
    infix fun createImmediateState(value: T): ProvidedValue<T> {
        return createValueState(value).deactivate()
    }

    internal abstract fun createValueState(value: T): ProvidedValue<T>
}
