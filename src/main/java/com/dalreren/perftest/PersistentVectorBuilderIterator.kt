/*
 * Iterates a PersistentVectorBuilder in both directions and edits it in place. Positions below the
 * trie iterator's size are read through a PersistentVectorIterator over builder.root, later ones
 * from builder.tail at index minus that size; with no root, everything comes from the tail. A copy
 * of builder.modCount turns outside changes into ConcurrentModificationException, and add, remove
 * and set refresh it and rebuild the trie iterator. lastReturned is the position set and remove
 * act on, -1 when there is none.
 */
package com.dalreren.perftest

import java.util.ConcurrentModificationException

internal class PersistentVectorBuilderIterator<T>(
    private val builder: PersistentVectorBuilder<T>,
    index: Int
) : ListIteratorBase<T>(index, builder.size), MutableListIterator<T> {
    /**
     * Declared above the init block so its null initializer runs before syncBuffer assigns it;
     * placed below, that initializer would wipe the assignment out.
     */
    private var vectorIterator: PersistentVectorIterator<T>? = null
    private var modCount = builder.modCount

    override fun add(element: T) {
        checkForComodification()
        builder.add(index, element)
        index++
        resetBuilderState()
    }

    override fun next(): T {
        checkForComodification()
        checkHasNext()
        lastReturned = index
        val iterator = vectorIterator
        if (iterator == null) {
            val tail = builder.tail
            return tail[index++] as T
        }

        if (iterator.hasNext()) {
            index++
            return iterator.next()
        }

        val tail = builder.tail
        return tail[index++ - iterator.size] as T
    }

    override fun previous(): T {
        checkForComodification()
        checkHasPrevious()
        lastReturned = index - 1
        val iterator = vectorIterator
        if (iterator == null) {
            val tail = builder.tail
            return tail[--index] as T
        }

        // Only when index exceeds the trie size does the previous element lie in the tail: with
        // size 32 and index 33 this reads tail[0], while at index 32 the trie iterator steps back
        // instead.
        return if (index > iterator.size) {
            val tail = builder.tail
            tail[--index - iterator.size] as T
        } else {
            index--
            iterator.previous()
        }
    }

    override fun remove() {
        checkForComodification()
        checkCanRemove()
        builder.removeAt(lastReturned)
        // After next the removed element sat just before the cursor, so the cursor moves back onto
        // its slot; after previous lastReturned equals index and the cursor stays put.
        if (lastReturned < index) {
            index = lastReturned
        }
        resetBuilderState()
    }

    override fun set(element: T) {
        checkForComodification()
        checkCanRemove()
        builder.set(lastReturned, element)
        modCount = builder.modCount
        syncBuffer()
    }

    init {
        syncBuffer()
    }

    private fun checkForComodification() {
        if (modCount != builder.modCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkCanRemove() {
        if (lastReturned == -1) {
            throw IllegalStateException()
        }
    }

    private fun resetBuilderState() {
        size = builder.size
        modCount = builder.modCount
        lastReturned = -1
        syncBuffer()
    }

    private fun syncBuffer() {
        val buffer = builder.root
        if (buffer == null) {
            vectorIterator = null
            return
        }

        val rootSize = TrieUtils.rootSize(builder.size)
        val index = SizeUtils2.clampIndex(index, rootSize)
        val rootShift = builder.rootShift / 5 + 1
        vectorIterator?.reset(buffer, index, rootSize, rootShift) ?: run {
            vectorIterator = PersistentVectorIterator(buffer, index, rootSize, rootShift)
        }
    }

    private var lastReturned: Int = -1
}
