/*
 * Returns one shared zero-length StackTraceElement array to every caller.
 */
package com.dalreren.perftest

object EmptyStackTraceHolder {
    private val EMPTY_STACK_TRACE = arrayOf<StackTraceElement>()
    @JvmStatic
    fun getEmptyStackTrace(): Array<StackTraceElement> = EMPTY_STACK_TRACE
}
