/*
 * Splits prefetch scheduling into high and low priority; a plain schedulePrefetch call goes to the
 * high-priority path by default.
 */
package com.dalreren.perftest

interface PrefetchScheduler : PrefetchRequestScheduler {
    fun scheduleHighPriorityPrefetch(prefetchRequest: LoadRequest)
    fun scheduleLowPriorityPrefetch(prefetchRequest: LoadRequest)
    override fun schedulePrefetch(prefetchRequest: LoadRequest) {
        scheduleHighPriorityPrefetch(prefetchRequest)
    }
}
