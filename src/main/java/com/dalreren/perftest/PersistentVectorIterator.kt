/*
 * Iterates a persistent vector stored as a trie root plus a tail array. The first
 * trieIterator.size positions come from TrieIterator, and later positions index the tail.
 */
package com.dalreren.perftest

class PersistentVectorIterator<T>(
    root: Array<Any?>,
    private val tail: Array<T>,
    index: Int,
    size: Int,
    trieHeight: Int
): PersistentIteratorBase<T>(index, size) {

    private val trieIterator: TrieIterator<T>

    init {
        val rootShift = TrieUtils.computeShift(size)
        val rootOffset = offsetOf(index, rootShift)
        trieIterator = TrieIterator(root, rootOffset, rootShift, trieHeight)
    }

    override fun next(): T {
        checkHasNext()

        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            // This reads tail[index - trieIterator.size]. For example, with 32 elements in the
            // trie, index 33 reads tail[1].
            tail[index++ - trieIterator.size]
        }
    }

    override fun previous(): T {
        checkHasPrevious()

        return if (index > trieIterator.size) {
            tail[--index - trieIterator.size]
        } else {
            index--
            trieIterator.previous()
        }
    }
}
