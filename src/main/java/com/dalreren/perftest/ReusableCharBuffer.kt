package com.dalreren.perftest

/**
 * used to reuse char array memory
 *
 */
open class ReusableCharBuffer {
    private val pool = ArrayDeque<CharArray>()
    private var pooledSize = 0

    protected fun recycle(array: CharArray) = synchronized(this) {
        // Arrays are pooled only while the total pooled chars stay below maxPooledChars; others
        // are left for GC.
        if (pooledSize + array.size < maxPooledChars()) {
            pooledSize += array.size
            pool.addLast(array)
        }
    }

    protected fun obtain(size: Int): CharArray {
        val array = synchronized(this) {
            // A pooled array may be shorter or longer than requested; a shorter one is dropped
            // below.
            pool.removeLastOrNull()?.also { pooledSize -= it.size }
        }
        return array?.takeIf { it.size >= size } ?: CharArray(size)
    }

}
