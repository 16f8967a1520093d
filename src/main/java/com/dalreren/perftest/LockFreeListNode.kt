package com.dalreren.perftest

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A node of a doubly-linked list that is updated without locks. The `next` link of a node can be
 * closed with a marker, and [remove] links the alive neighbours of a removed node to each other.
 */
internal abstract class LockFreeListNode<N : LockFreeListNode<N>>(prev: N?) {
    /**
     * Must stay volatile and keep this exact name, since the updaters below look it up
     * reflectively.
     */
    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    internal companion object {
        private val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeListNode::class.java, Any::class.java, "_next\$volatile"
        )

        private val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeListNode::class.java, Any::class.java, "_prev\$volatile"
        )
    }

    private fun nextValue() = nextUpdater[this]

    private fun findAlivePrev(): N? {
        var prevNode: N? = prev
        while (prevNode != null && prevNode.isRemoved) prevNode = prevUpdater[prevNode] as N?
        return prevNode
    }

    private fun findAliveNext(): N {
        // A next node must exist here, and remove checks isNextNull before calling.
        var nextNode = next!!
        while (nextNode.isRemoved) {
            // Stops at the last reachable node even if that node is itself removed.
            nextNode = nextNode.next ?: break
        }
        return nextNode
    }

    public fun clearPrev() {
        prevUpdater[this] = null
    }

    public fun initNext(next: N): Boolean {
        return nextUpdater.compareAndSet(this, null, next)
    }

    public abstract val isRemoved: Boolean

    public fun isNextNull(): Boolean = next == null

    /**
     * Succeeds only while next is still null, and afterwards next reads as null.
     */
    public fun markRemoved(): Boolean = nextUpdater.compareAndSet(this, null, ListMarkers.closed())

    /**
     * Removes this node from the list by linking its alive neighbours to each other.
     */
    public fun remove() {
        if (isNextNull()) return // a node without a next one is never unlinked
        while (true) {
            val prev = findAlivePrev()
            val next = findAliveNext()

            // link next to prev
            while (true) {
                val current = prevUpdater[next]
                // A cleared prev stays null; otherwise it points at the alive predecessor.
                if (prevUpdater.compareAndSet(next, current, if (current == null) null else prev)) break
            }
            if (prev != null)  nextUpdater[prev] = next
            // Retry when a neighbour got removed meanwhile, so the links may still point at it.
            if (next.isRemoved && !next.isNextNull() || prev != null && prev.isRemoved) continue
            return
        }
    }

    public val prev: N? get() = prevUpdater[this] as N?

    public val next: N?
        get() {
            val value = nextValue()
            if (value === ListMarkers.closed()) return null
            return value as N?
        }
}
