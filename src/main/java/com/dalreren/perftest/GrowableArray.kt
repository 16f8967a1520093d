/*
 * Array that grows when written past its end and gives null for reads past it.
 */
package com.dalreren.perftest

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.math.max

class GrowableArray<T>(initLength: Int) {

    @Volatile
    private var array: AtomicReferenceArray<T> = AtomicReferenceArray<T>(initLength)

    fun get(index: Int): T? {
        // Reads the volatile field once, so the length check and the access use the same array.
        val array = this.array
        return if (index < array.length()) array[index] else null
    }

    operator fun set(index: Int, item: T?) {
        val copy = array
        val oldLength = copy.length()
        if (index < oldLength) {
            copy[index] = item
        } else {
            // Length at least doubles: length 4 with index 9 becomes 10, and with index 5 becomes
            // 8.
            val newLength = max(index + 1, oldLength * 2)
            val newArray = AtomicReferenceArray<T>(newLength)
            for (i in 0 until oldLength) {
                newArray[i] = copy[i]
            }
            newArray[index] = item
            array = newArray
        }
    }

    fun size(): Int = array.length()
}
