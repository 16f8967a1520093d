package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData observer whose equality follows the wrapped function.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Exposes the wrapped function so observer equality can be resolved correctly.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Compares wrapped observers by their function delegate.
     */
    override fun equals(other: Any?): Boolean {
        // Two observers are equal only when both expose a function delegate and those delegates
        // are equal, so removing one wrapper matches another wrapper of the same function.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Builds the hash code from the wrapped function.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
