/*
 * Pairs a task executor with its uiThread flag, and as a data class it compares by both values.
 */
package com.dalreren.perftest

internal data class ExecutorInfo(
    val executor: TaskExecutor,
    val uiThread: Boolean,
)
