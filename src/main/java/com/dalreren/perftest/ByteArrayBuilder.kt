/*
 * Grows a byte array on demand: the bytes passed in already count as content, append writes at
 * position size, and toArray returns a copy cut to size.
 */
package com.dalreren.perftest

internal class ByteArrayBuilder(bufferWithData: ByteArray) : GrowableBuffer<ByteArray>() {
    private var buffer = bufferWithData
    override var size = buffer.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // copyOf keeps the existing bytes and zero-fills the added slots.
            buffer = buffer.copyOf(SizeUtils2.newCapacity(requiredCapacity, buffer.size * 2))
        }
    }

    fun append(element: Byte) {
        ensureCapacity()
        buffer[size++] = element
    }

    override fun toArray(): ByteArray {
        return buffer.copyOf(size)
    }
}
