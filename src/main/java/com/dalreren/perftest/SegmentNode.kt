package com.dalreren.perftest

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

/**
 * A node of a linked list of segments. The lower 16 bits of its counter hold the number of cleaned
 * slots and the upper bits hold the number of pointers to this segment. A segment is logically
 * removed when no pointers reference it, all [getMaxSlots] slots are cleaned and it is not the last node.
 */

internal abstract class SegmentNode<S: SegmentNode<S>>(id: Long, prev: S?, pointers: Int): LockFreeListNode<S>(prev), Removable{
    /**
     * Identifier of this segment.
     */
    @JvmField
    val segmentId: Long = id

    /**
     * Number of cleaned slots in the lower 16 bits and number of pointers to this segment
     * in the upper bits; accessed through [CLEANED_AND_POINTERS_UPDATER].
     */
    @Volatile
    private var `cleanedAndPointers$volatile`: Int

    /**
     * Defines the maximum number of slots in this segment.
     */
    abstract fun getMaxSlots(): Int


    /**
     * A segment is removed when it has no pointers, all of its slots are cleaned
     * and it is not the last node.
     */
    override fun isRemoved(): Boolean = CLEANED_AND_POINTERS_UPDATER.get(this) == getMaxSlots() && !isNextNull()

    /**
     * Decrement the pointer counter.
     * Return `true` if this segment has been logically removed.
     */
    fun decrementPointers(): Boolean {
        // The counter equals getMaxSlots only when no pointers remain and every slot is cleaned.
        return CLEANED_AND_POINTERS_UPDATER.addAndGet(this, -POINTERS_INC) == getMaxSlots() && !isNextNull()
    }

    abstract fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext)

    /**
     * Increments the number of cleaned slots of this node.
     */
    fun incrementPointers() {
        // Adds one to the low cleaned-slot bits. With 32 slots and no pointers, the 32nd clean
        // makes the counter 32 and removes the node.
        if (CLEANED_AND_POINTERS_UPDATER.incrementAndGet(this) == getMaxSlots()) {
            // The cancelled slot became the last one of this node as all the rest of them are cancelled,
            // so let's try to remove the node
            remove()
        }
    }

    /**
     * Increments the pointer counter unless this segment is already logically removed.
     * @return true if incremented successfully, and false if the segment is removed
     */
    fun tryIncrementPointers(): Boolean {
        // Retries on contention. A removed segment never gains a pointer.
        while (true) {
            val curPointers = CLEANED_AND_POINTERS_UPDATER.get(this)
            if (curPointers == getMaxSlots() && !isNextNull())
                return false
            if (CLEANED_AND_POINTERS_UPDATER.compareAndSet(this, curPointers, curPointers + POINTERS_INC))
                return true
        }
    }
    companion object{
        private const val CLEANED_MASK = 16
        /**
         * 65536 per pointer. getMaxSlots must stay below this, or cleaned counts carry into the
         * pointer bits. Two pointers plus 32 cleaned slots give 131104.
         */
        private const val POINTERS_INC = 1 shl CLEANED_MASK
        /**
         * Bound by field name, so renaming the field makes creating the updater throw.
         */
        private val CLEANED_AND_POINTERS_UPDATER : AtomicIntegerFieldUpdater<SegmentNode<*>> =
            AtomicIntegerFieldUpdater.newUpdater(SegmentNode::class.java, "cleanedAndPointers\$volatile")
    }

    init {
        // Pointers start in the upper bits; the cleaned count starts at zero.
        `cleanedAndPointers$volatile` = pointers.shl(CLEANED_MASK)
    }
}
