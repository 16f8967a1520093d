/*
 * Persistent list of at most 32 elements held in one flat array whose length is the size. Each
 * update copies the array and returns a new vector, leaving the receiver unchanged. A single add
 * past 32 elements creates a LargePersistentVector from the full buffer plus a new one-element
 * buffer. Bulk inserts that would overflow go through PersistentVectorBuilder and its build
 * result.
 */
package com.dalreren.perftest

internal class PersistentVector<E>(private val buffer: Array<Any?>) : AbstractPersistentList<E>(), ImmutableList<E> {

    companion object {
        /**
         * Upper bound on buffer length, enforced by the assertion in init.
         */
        private const val MAX_SIZE = 32

        /**
         * Shared empty instance. removeAll and removeAt return it, cast, whenever their result
         * would have no elements.
         */
        val EMPTY: PersistentVector<Nothing> = PersistentVector(emptyArray())
    }

    init {
        Assertions.assertTrue(buffer.size <= MAX_SIZE)
    }

    /**
     * Linear scan of the buffer, returning -1 when the element is absent.
     */
    override fun indexOf(element: E): Int = buffer.indexOf(element)

    override fun lastIndexOf(element: E): Int = buffer.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<E> {
        // index may equal size, which places the iterator at the end.
        IndexChecks.checkPositionIndex(index, size)
        return BufferIterator<E>(buffer, index, size)
    }

    override fun builder(): PersistentList.Builder<E> = PersistentVectorBuilder(this, null, buffer, 0)

    override fun get(index: Int): E {
        IndexChecks.checkElementIndex(index, size)
        return buffer[index] as E
    }

    override fun set(index: Int, element: E): PersistentList<E> {
        IndexChecks.checkElementIndex(index, size)
        // Copy first so the receiver's buffer is never changed.
        val newBuffer = buffer.copyOf()
        newBuffer[index] = element
        return PersistentVector(newBuffer)
    }

    override val size: Int get() = buffer.size

    override fun add(element: E): PersistentList<E> {
        // Example: at size 5, copyOf(6) pads one null slot and the element fills index 5. At size
        // 32, the result is a LargePersistentVector of size 33 holding the element in its own
        // buffer.
        if (size < MAX_SIZE) {
            val newBuffer = buffer.copyOf(size + 1)
            newBuffer[size] = element
            return PersistentVector(newBuffer)
        } else {
            val newPath = BufferUtils.bufferOf(element)
            return LargePersistentVector<E>(buffer, newPath, size + 1, 0)
        }
    }

    override fun add(index: Int, element: E): PersistentList<E> {
        IndexChecks.checkPositionIndex(index, size)
        // Inserting at the end is the same as appending, so it reuses add(element).
        if (index == size) return add(element)
        // Example: size 4, index 1. The code copies slot 0, moves slots 1..3 to 2..4, then writes
        // the element at 1.
        if (size < MAX_SIZE) {
            val newBuffer = createArray(size + 1)
            buffer.copyInto(newBuffer, 0, 0, index)
            buffer.copyInto(newBuffer, index + 1, index, size)
            newBuffer[index] = element
            return PersistentVector(newBuffer)
        } else {
            // The buffer is full, so shifting slots index..30 up by one pushes buffer[31] out.
            // That element becomes the one-element buffer, and the total size becomes 33.
            val newBuffer = buffer.copyOf()
            buffer.copyInto(newBuffer, index + 1, index, size - 1)
            newBuffer[index] = element
            val newPath = BufferUtils.bufferOf(buffer[MAX_SIZE - 1])
            return LargePersistentVector<E>(newBuffer, newPath, size + 1, 0)
        }
    }

    override fun addAll(elements: Collection<E>): PersistentList<E> {
        // copyOf pads with nulls, which the iterator then fills. This relies on the collection
        // yielding exactly elements.size items.
        if (size + elements.size <= MAX_SIZE) {
            val newBuffer = buffer.copyOf(size + elements.size)
            var index = size
            val iterator = elements.iterator()
            while (iterator.hasNext()) {
                newBuffer[index++] = iterator.next()
            }
            return PersistentVector(newBuffer)
        } else {
            val builder = builder()
            builder.addAll(elements)
            return builder.build()
        }
    }

    override fun addAll(index: Int, c: Collection<E>): PersistentList<E> {
        IndexChecks.checkPositionIndex(index, size)
        // Example: [a,b,c] with [x,y] inserted at 1. The code keeps a, moves b and c to slots
        // 3..4, then fills 1..2, giving [a,x,y,b,c].
        if (size + c.size <= MAX_SIZE) {
            var currentIndex = index
            val newBuffer = createArray(size + c.size)
            buffer.copyInto(newBuffer, 0, 0, index)
            buffer.copyInto(newBuffer, index + c.size, index, size)
            val iterator = c.iterator()
            while (iterator.hasNext()) {
                newBuffer[currentIndex++] = iterator.next()
            }
            return PersistentVector(newBuffer)
        } else {
            val builder = builder()
            builder.addAll(index, c)
            return builder.build()
        }
    }

    /**
     * Copies lazily. The buffer is duplicated only at the first match, newSize restarts at that
     * index, and later kept elements are compacted into it. Example: removing b and c from
     * [a,b,c,d] copies at index 1, skips c and writes d at 1, giving newSize 2, that is [a,d].
     */
    override fun removeAll(predicate: (E) -> Boolean): PersistentList<E> {
        var newBuffer: Array<Any?> = buffer
        var newSize: Int = size
        val size = this.size
        var copied = false
        for (index in 0 until size) {
            val e = buffer[index]
            if (predicate(e as E)) {
                if (!copied) {
                    newBuffer = buffer.copyOf()
                    newSize = index
                    copied = true;
                }

            } else if (copied) {
                newBuffer[newSize++] = e
            }
        }
        // No element matched, so the receiver itself is returned instead of a copy.
        if (newSize == this.size) {
            return this
        }
        if (newSize == 0) {
            @Suppress("UNCHECKED_CAST")
            return EMPTY as PersistentVector<E>
        }
        // The working copy still holds stale slots past newSize, so it is trimmed.
        return PersistentVector(newBuffer.copyOfRange(0, newSize));
    }

    override fun removeAt(index: Int): PersistentList<E> {
        IndexChecks.checkElementIndex(index, size)
        if (size == 1) {
            @Suppress("UNCHECKED_CAST")
            return EMPTY as PersistentVector<E>
        }
        // Example: removing index 0 from [a,b,c]. copyOf(2) gives [a,b], then b and c are copied
        // to slots 0..1, giving [b,c].
        val newBuffer = buffer.copyOf(size - 1)
        buffer.copyInto(newBuffer, index, index + 1, size)
        return PersistentVector(newBuffer)
    }

    /**
     * Null-filled array of the given length, filled in place by the insert paths.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun createArray(size: Int) = arrayOfNulls<Any?>(size)
}
