/*
 * Wraps a sequence so only the first iterator call gets it; any later call throws
 * IllegalStateException.
 */
package com.dalreren.perftest

import java.util.concurrent.atomic.AtomicReference

internal class OnceSequence<T>(sequence: ItemSequence<T>) : ItemSequence<T> {
    private val sequenceRef: AtomicReference<ItemSequence<T>?> = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // Atomic getAndSet means only one concurrent caller wins.
        val sequence = sequenceRef.getAndSet(null)
            ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
