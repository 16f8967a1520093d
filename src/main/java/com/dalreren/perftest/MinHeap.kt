/*
 * Array-backed binary min-heap whose HeapNode elements store their own heap and index, so a node
 * can be removed in place without a search. add appends a node and sifts it up, removeAt fills the
 * gap with the last element and sifts that element up or down, and poll removes the root. Size is
 * a volatile field accessed through an AtomicIntegerFieldUpdater. Only poll, remove and
 * peekSynchronized lock on the heap.
 */
package com.dalreren.perftest

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class MinHeap<T> where T : HeapNode, T : Comparable<T> {
    companion object {
        private val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(
            MinHeap::class.java,
            "_size\$volatile"
        )
    }
    @Volatile
    private var `_size$volatile`: Int = 0
    private var items: Array<T?>? = null

    val size: Int
        get() = sizeUpdater.get(this)

    private fun setSize(value: Int) {
        sizeUpdater.set(this, value)
    }

    /**
     * Allocates 4 slots on first use and doubles the array when it is full, so the fifth add grows
     * 4 slots to 8.
     */
    private fun ensureCapacity(): Array<T?> {
        items?.let {
            if(size >= it.size) {
                items = it.copyOf(size * 2)
            }
        } ?: run {
            items = arrayOfNulls<HeapNode>(4) as Array<T?>
        }
        return items!!
    }

    private fun siftDown(index: Int) {
        var idx = index
        while (true) {
            var left = 2 * idx + 1
            var chosen = left

            if(left >= size) return

            // Picks the smaller child; left was already checked against size, so only the right
            // child needs a bounds test.
            if((left + 1 < size) && (items!![left + 1]!!.compareTo(items!![chosen]!!) < 0)) {
                chosen = left + 1
            }

            if(items!![idx]!!.compareTo(items!![chosen]!!) > 0) {
                swap(idx, chosen)
                idx = chosen
            } else {
                break
            }
        }
    }

    private fun siftUp(index: Int) {
        var idx = index
        while (idx > 0) {
            val parent = (idx - 1) /2
            if(items!![parent]!!.compareTo(items!![idx]!!) > 0) {
                swap(idx, parent)
                idx = parent
            } else {
                break
            }
        }
    }

    private fun swap(i: Int, j: Int) {
        val tmp = items!![i]
        items!![i] = items!![j]
        items!![j] = tmp

        items!![i]!!.index = i
        items!![j]!!.index = j
    }

    fun add(node: T) {
        node.heap = this
        val values = ensureCapacity()
        // The node goes into the slot at the old size, and its index is set before sifting because
        // swap rewrites the index on each move.
        val index = size
        setSize(size + 1)
        values[index] = node
        node.index = index
        siftUp(index)
    }

    fun peek(): T? = items?.get(0)

    fun isEmpty(): Boolean = size == 0

    fun peekSynchronized(): T? = synchronized(this) {
        peek()
    }

    fun remove(node: T): Boolean = synchronized(this) {
        when (node.heap) {
            null -> false
            else -> {
                removeAt(node.index)
                true
            }
        }
    }

    fun removeAt(index: Int): T? {
        val values = items!!
        // The last element, now at index size, fills the removed slot; it moves up if it is
        // smaller than its parent and otherwise down.
        setSize(size - 1)

        if(index < size) {
            swap(index, size)
            val p = (index - 1) / 2
            if(index > 0 && values[index]!!.compareTo(values[p]!!) < 0) {
                swap(index, p)
                siftUp(p)
            } else {
                siftDown(index)
            }
        }

        // After the swaps, the removed node sits in the old last slot; it is detached with heap
        // null and index -1, and the slot is cleared.
        return values[size].also {
            it!!.heap = null
            it.index = -1
            values[size] = null
        }
    }

    fun poll(): T? = synchronized(this) {
        if(size > 0) removeAt(0) else null
    }
}
