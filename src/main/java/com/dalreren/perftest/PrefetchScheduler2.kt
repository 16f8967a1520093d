/*
 * Schedules prefetch of one index and returns a handle, with an optional completion callback.
 */
package com.dalreren.perftest

interface PrefetchScheduler2 {
    fun schedulePrefetch(index: Int, onPrefetchFinished: Invoker<in PrefetchScope, Unit>? = null): PrefetchState.Handle
}
