package com.dalreren.perftest

/**
 * A [GrowableBuffer] that collects values into a [ULongArray].
 *
 * Whenever the builder runs out of capacity, its storage grows like a [java.util.ArrayList].
 */
internal class LongArrayBuilder(
    bufferWithData: ULongArray
) : GrowableBuffer() {
    private var data: ULongArray = bufferWithData

    /**
     * The given array's values count as already appended.
     */
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun toArray(): ULongArray = data.copyOf(size)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            val old = data
            // Grows to the larger of the requested size and double the current one; needing 11
            // with 10 gives 20.
            data = old.copyOf(
                requiredCapacity.coerceAtLeast(old.size * 2)
            )
        }
    }

    override fun size(): Int {
        return this.size
    }

    fun append(value: ULong) {
        ensureCapacity()
        data[size++] = value
    }
}
