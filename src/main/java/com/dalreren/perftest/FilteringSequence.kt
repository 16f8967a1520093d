/*
 * Lazily yields the items of a wrapped sequence whose predicate result equals sendWhen, so true
 * keeps matches and false keeps non-matches. Each iterator pulls from the source only when hasNext
 * or next needs another match, and caches that match until next returns it.
 */
package com.dalreren.perftest

public class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val sendWhen: Boolean,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private val iterator = sequence.iterator()
            // -1: not computed yet, 0: no more items, 1: nextItem holds the next match
            private var nextState: Int = -1
            private var nextItem: T? = null

            private fun findNext() {
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (predicate(item) == sendWhen) {
                        nextItem = item
                        nextState = 1
                        return
                    }
                }
                // The state stays 0 once the source is exhausted, so later calls do not read the
                // source again.
                nextState = 0
            }

            override fun hasNext(): Boolean {
                if (nextState == -1)
                    findNext()
                return nextState == 1
            }

            override fun next(): T {
                if (nextState == -1)
                    findNext()
                if (nextState == 0)
                    throw NoSuchElementException()
                val result = nextItem as T
                nextItem = null
                // Resetting to -1 makes the next call search afresh; for example, source 1,2,3
                // with an odd test and sendWhen false yields only 2.
                nextState = -1
                return result
            }
        }
    }
}
