/*
 * Implements a growable FIFO queue of ints in a ring buffer whose length is always a power of two,
 * so indexes wrap with a bitwise AND against mask. head marks the next element to dequeue and tail
 * the next free slot. When the two are equal, the queue is empty.
 */
package com.dalreren.perftest

internal class IntQueue(minCapacity: Int = 8) {

    private var elements: IntArray
    private var mask: Int
    private var head = 0
    private var tail = 0

    init {
        if (minCapacity < 1) {
            preconditionFailed("capacity must be >= 1")
        }
        if (minCapacity > (1 shl 30)) {
            preconditionFailed("capacity must be <= 2^30")
        }

        var cap = minCapacity
        if (Integer.bitCount(cap) != 1) {
            // Rounds up to the next power of two. For example, for 5: numberOfLeadingZeros(4) is
            // 29, 32 - 29 = 3, so cap becomes 8.
            cap = 1 shl (Integer.SIZE - Integer.numberOfLeadingZeros(minCapacity - 1))
        }

        mask = cap - 1
        elements = IntArray(cap)
    }

    // Doubles the storage and lays the ring out from index 0 again.
    private fun grow() {
        val p = head
        val n = elements.size
        val r = n - p

        val newCapacity = n shl 1
        // Doubling a length of 2^30 overflows to a negative Int, and that case is caught here.
        if (newCapacity < 0) {
            throw RuntimeException("Max array capacity exceeded")
        }

        val nk = IntArray(newCapacity)

        // The stretch from head to the end is copied first, then the wrapped part from 0 to head.
        // For example, n=8 and head=5 move 3 elements to 0..2, then 5 elements to 3..7.
        elements.copyInto(nk, 0, p, n)
        elements.copyInto(nk, r, 0, p)

        elements = nk
        head = 0
        // grow runs only when the ring is full, so all n old slots hold elements and the next
        // write goes to index n.
        tail = n
        mask = newCapacity - 1
    }

    fun enqueue(element: Int) {
        elements[tail] = element
        tail = (tail + 1) and mask

        // tail catching up with head means every slot is filled. Growing at once keeps head ==
        // tail meaning empty.
        if (tail == head) {
            grow()
        }
    }

    fun isEmpty(): Boolean {
        return head == tail
    }

    fun dequeue(): Int {
        val h = head

        return if (h != tail) {
            val e = elements[h]
            head = (h + 1) and mask
            e
        } else {
            // Dequeuing from an empty queue throws instead of returning a value.
            throw ArrayIndexOutOfBoundsException()
        }
    }

    fun clear() {
        // Discards all elements in constant time and leaves the array contents in place.
        tail = head
    }
}
