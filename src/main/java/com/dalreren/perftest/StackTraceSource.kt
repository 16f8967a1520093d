package com.dalreren.perftest

interface StackTraceSource {

    /**
     * Build the stack trace from the current [StackTraceSource].
     *
     * @return a list of stack trace items [StackTraceItem]
     */
    fun buildStackTrace(
        currentOffset: Int?,
    ): List<StackTraceItem>
}
