package com.dalreren.perftest

/**
 * Buffer that can grow.
 *
 * @param Array The array type returned by [toArray].
 */
abstract class GrowableBuffer<Array> {
    /**
     * Current size of buffer. (Not necessarily the capacity.)
     */
    abstract fun size(): Int

    /**
     * Array of buffer's current contents.
     */
    abstract fun toArray(): Array

    /**
     * Ensures capacity of the buffer.
     *
     * @param requiredCapacity Buffer will ensure that there is at least this amount of space.
     */
    abstract fun ensureCapacity(requiredCapacity: Int = size() + 1)
}
