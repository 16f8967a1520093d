/*
 * Returns one shared zero-length StackTraceElement array, so callers avoid allocating per call.
 */
package com.dalreren.perftest

object EmptyStackTraces {
    @JvmStatic
    fun getEmptyStack(): kotlin.Array<StackTraceElement> {
        return EMPTY_STACK
    }

    private val EMPTY_STACK = kotlin.arrayOf<StackTraceElement>()
}
