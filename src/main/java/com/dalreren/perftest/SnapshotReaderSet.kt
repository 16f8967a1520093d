/*
 * Keeps a bit mask of readers in an atomic int, so that bits can be tested and added from several
 * threads.
 */
package com.dalreren.perftest

import androidx.compose.runtime.internal.AtomicInt

abstract class SnapshotReaderSet : ReaderSet {
    /**
     * The mask starts at zero, so no reader bits are set until addReaderBits runs.
     */
    private val readerMask = AtomicInt(0)

    fun hasReaderBits(reader: Int) =
        reader and androidx.compose.runtime.snapshots.e.a(readerMask.get()) != 0

    fun addReaderBits(reader: Int) {
        // Retry until the combined mask is stored without a concurrent change
        while (true) {
            val previous = androidx.compose.runtime.snapshots.e.a(readerMask.get())
            if (previous and reader != 0) return
            val next = androidx.compose.runtime.snapshots.e.a(previous or reader)
            if (readerMask.compareAndSet(previous, next)) return
        }
    }
}
