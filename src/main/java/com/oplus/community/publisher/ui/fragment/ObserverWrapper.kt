/*
 * Adapts a plain function into a lifecycle Observer, passing each changed value straight to that
 * function. Equality and hash code follow the wrapped function, so two wrappers around the same
 * function compare equal and hash alike wherever observers are matched.
 */
package com.oplus.community.publisher.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
