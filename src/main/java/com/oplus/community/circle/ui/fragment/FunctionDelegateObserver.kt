package com.oplus.community.circle.ui.fragment

import androidx.lifecycle.Observer
import com.dalreren.perftest.FunctionAdapter

/**
 * Observer that forwards each value to a function; equality and hash follow the wrapped function,
 * so two wrappers of one function count as the same observer.
 */
internal class FunctionDelegateObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Only another observer that is also a FunctionAdapter can match; anything else is
        // unequal.
        if (other is Observer<*> && other is FunctionAdapter)
            return functionDelegate == other.functionDelegate
        return false
    }

    override val functionDelegate
        get() = function


    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
