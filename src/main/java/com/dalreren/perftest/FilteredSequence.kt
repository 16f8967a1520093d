package com.dalreren.perftest

import java.util.NoSuchElementException

/**
 * A sequence that returns values from the underlying [sequence] as long as
 * they match the [predicate], stopping at the first value that doesn't.
 */
class FilteredSequence<T>(

    private val sequence: Sequence<T>,

    private val predicate: (T) -> Boolean,

    ) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        val iterator = sequence.iterator()

        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue

        var nextItem: T? = null

        // Once the source ends or the predicate fails, state 0 sticks and no more items are
        // pulled. The failing item is consumed and dropped.
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }

            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()

            // nextState tracks whether an item is present, because T may be nullable. The reset to
            // -1 makes the next call fetch a fresh item.
            val result = nextItem
            nextItem = null
            nextState = -1

            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }

}
