package com.dalreren.perftest

/**
 * Used to provide a value to a composition local.
 */
class ProvidedValue<T>
internal constructor(
    /**
     * The ambient being provided
     */
    val compositionLocal: CompositionLocal<T>,
    val value: T?,
    /**
     * If `true`, use the explicitNull property instead of value == null to determine if a value was provided.
     */
    private val explicitNull: Boolean,
    val mutationPolicy: MutationPolicy<T>,
    /** A saved [state] of the ambient value */
    val state: MutableState<T>?,
    val compute: Invoker<CurrentValueProvider, T>,
    val isDynamic: Boolean,
) {
    var isActive = true
        private set

    fun markInactive(): ProvidedValue<T> {
        isActive = false
        return this
    }
    /**
     * The value of the composition local
     */
    val currentValue: T?
        get() {
            // explicitNull wins over state and value, so a deliberately provided null stays null.
            if (explicitNull) {
                return null
            } else if (state != null) {
                return state.value
            } else if (value == null) {
                // Reaching here means null without explicitNull or state, which is reported as
                // unexpected.
                androidx.compose.runtime.i.d("Unexpected form of a provided value")
            }
            return value
        }

    val isStaticValue: Boolean
        get() {
            // Static only when a value, possibly an explicit null, is fixed and not dynamic.
            return (explicitNull || value != null) && !isDynamic
        }
}
