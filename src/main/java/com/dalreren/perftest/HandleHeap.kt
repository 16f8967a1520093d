/*
 * Keeps long keys in an array-backed binary min-heap and gives each inserted key an int handle.
 * The handle still finds the key as it moves, so any entry can be removed later. keys and handles
 * are parallel arrays indexed by heap position. heapIndex maps a live handle to its position and,
 * for a free handle, points to the next free handle. swap() keeps all three arrays consistent.
 */
package com.dalreren.perftest

/** Min-heap of long values addressed by stable handles. */
internal class HandleHeap {
    private var keys = newLongArray(16)
    /**
     * Starts as the free chain 0 -> 1 -> 2 ..., where each unused slot points to the next free
     * handle.
     */
    private var heapIndex = IntArray(16) { it + 1 }
    private var handles = IntArray(16)
    private var size = 0
    private var freeHead = 0

    /**
     * Pops the head of the free list. When the head runs past the end of the array, the new tail
     * of the doubled array already continues the chain.
     */
    private fun allocHandle(): Int {
        if (freeHead >= heapIndex.size) {
            val newSize = heapIndex.size * 2
            val newArray = IntArray(newSize) { it + 1 }
            heapIndex.copyInto(newArray)
            heapIndex = newArray
        }
        val handle = freeHead
        freeHead = heapIndex[handle]
        return handle
    }

    /**
     * Callers pass size + 1, so a single doubling always suffices.
     */
    private fun ensureCapacity(atLeast: Int) {
        if (atLeast <= keys.size) return
        val newSize = keys.size * 2
        val newKeys = newLongArray(newSize)
        val newHandles = IntArray(newSize)
        keys.copyInto(newKeys)
        handles.copyInto(newHandles)
        keys = newKeys
        handles = newHandles
    }

    private fun freeHandle(handle: Int) {
        heapIndex[handle] = freeHead
        freeHead = handle
    }

    private fun siftDown(startIndex: Int) {
        var index = startIndex
        val localKeys = keys
        val half = size ushr 1
        while (index < half) {
            // childIndex is the 1-based left child. From index 0 it is 2, which is array slot 1;
            // choosing the right child makes it 3, which is slot 2.
            var childIndex = (index + 1) shl 1
            var childKey = localKeys[childIndex - 1]
            var rightIndex = childIndex - 1 + 1
            if (rightIndex < size && localKeys[rightIndex] < childKey) {
                childIndex = rightIndex + 1
                childKey = localKeys[rightIndex]
            }
            if (childKey < localKeys[index]) {
                swap(childIndex - 1, index)
                index = childIndex - 1
            } else {
                break
            }
        }
    }

    private fun siftUp(startIndex: Int) {
        var index = startIndex
        val localKeys = keys
        val key = localKeys[index]
        while (index > 0) {
            // For index 1 or 2, (2 or 3) ushr 1 is 1, and minus 1 gives parent 0.
            val parentIndex = (index + 1 ushr 1) - 1
            if (localKeys[parentIndex] > key) {
                swap(parentIndex, index)
                index = parentIndex
            } else {
                break
            }
        }
    }

    private fun swap(indexA: Int, indexB: Int) {
        val localKeys = keys
        val localHandles = handles
        val localHeapIndex = heapIndex
        val tempKey = localKeys[indexA]
        localKeys[indexA] = localKeys[indexB]
        localKeys[indexB] = tempKey
        val tempHandle = localHandles[indexA]
        localHandles[indexA] = localHandles[indexB]
        localHandles[indexB] = tempHandle
        localHeapIndex[localHandles[indexA]] = indexA
        localHeapIndex[localHandles[indexB]] = indexB
    }

    fun insert(value: Long): Int {
        ensureCapacity(size + 1)
        val index = size++
        val handle = allocHandle()
        keys[index] = value
        handles[index] = handle
        heapIndex[handle] = index
        siftUp(index)
        return handle
    }

    fun peekMinOr(fallback: Long): Long = if (size > 0) keys[0] else fallback

    fun remove(handle: Int) {
        // Example: insert 5 (handle 0), then 3 (handle 1, now at index 0). remove(1) swaps index 0
        // with index 1, size drops to 1, and handle 1 goes back on the free list.
        val index = heapIndex[handle]
        swap(index, --size)
        siftUp(index)
        siftDown(index)
        freeHandle(handle)
    }
}
