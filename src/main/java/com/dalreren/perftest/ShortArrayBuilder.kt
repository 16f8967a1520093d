/*
 * Growable short buffer that starts with the given array as its data, appends one value at a time,
 * and copies out only the filled part.
 */
package com.dalreren.perftest

internal class ShortArrayBuilder(
    bufferWithData: ShortArray
) : GrowableBuffer<ShortArray>() {

    private var buffer: ShortArray = bufferWithData
    override var size = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double the current size, e.g. a 3-element start becomes 10 in
            // init.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun append(c: Short) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun toArray(): ShortArray {
        return buffer.copyOf(size)
    }
}
