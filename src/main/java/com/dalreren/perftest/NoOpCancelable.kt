/*
 * A shared Prefetcher.Handle whose cancel and markAsUrgent calls do nothing.
 */
package com.dalreren.perftest

internal object NoOpCancelable : Prefetcher.Handle {
    override fun cancel() {}
    override fun markAsUrgent() {}
}
