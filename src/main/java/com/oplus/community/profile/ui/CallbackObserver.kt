package com.oplus.community.profile.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An observer class that wraps a function to be executed when the observed value changes.
 *
 * This class is used to observe changes in a LiveData and execute a provided function
 * when the observed value changes.
 *
 * @param T the type of the observed value
 * @property function the function to be executed when the observed value changes
 */
internal class CallbackObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {

    /**
     * Runs the wrapped function when the observed LiveData's value changes.
     *
     * @param value The new value of the observed LiveData.
     */
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Returns the wrapped function as the functionDelegate.
     *
     * @return The functionDelegate for the function.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Checks whether the specified object is equal to the current object.
     *
     * @param other The object to compare with the current object.
     * @return `true` if the objects are equal, `false` otherwise.
     */
    @Suppress("DEPRECATION")
    override fun equals(other: Any?): Boolean {
        // Equality goes by the wrapped function, so two wrappers around the same lambda count as
        // one observer for removal.
        if (other !is Observer<*>) {
            return false
        }
        if (other !is FunctionAdapter) {
            return false
        }
        // Both sides must be observers and function adapters; comparing delegates keeps equals
        // consistent with hashCode below.
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Returns the hash code for the functionDelegate.
     *
     * @return the hash code for the functionDelegate
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
