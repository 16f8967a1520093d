/*
 * Base for iterators over an ObjectMap's entries that keep one entry prefetched and allow removal
 * with a modification check. advance shifts nextEntry into lastReturned and fetches the following
 * entry; remove deletes lastReturned from the map, then resyncs expectedModCount so its own
 * removal does not trip the check.
 */
package com.dalreren.perftest

import java.util.ConcurrentModificationException

internal abstract class MapEntryIterator3<K : Any, V>(
    val map: ObjectMap<K, V>,
    private val iterator: Iterator<Map.Entry<K, V>>
) {
    /**
     * Captured at construction; remove compares against it to detect changes made to the map
     * outside this iterator.
     */
    private var expectedModCount: Int = map.modificationCount()
    protected var lastReturned: Map.Entry<K, V>? = null
    protected var nextEntry: Map.Entry<K, V>? = null

    init {
        // Prefetches the first entry so hasNext answers correctly before any advance.
        advance()
    }

    protected fun advance() {
        lastReturned = nextEntry
        nextEntry = if (iterator.hasNext()) iterator.next() else null
    }

    fun hasNext(): Boolean {
        return nextEntry != null
    }

    fun remove() {
        if (map.modificationCount() != expectedModCount) {
            throw ConcurrentModificationException()
        }
        // Throws when nothing has been returned yet or remove already ran for this entry, since
        // lastReturned is null in both cases.
        val last = lastReturned ?: throw IllegalStateException()
        map.remove(last.key)
        lastReturned = null
        expectedModCount = map.modificationCount()
    }
}
