/*
 * Keeps long ids in insertion order in a MutableLongList seeded from a copy of the given array.
 * toArray returns a new array, or null when nothing is stored.
 */
package com.dalreren.perftest

import androidx.collection.MutableLongList

class LongSet(array: LongArray?) {
    private val bits = if (array != null) {
        val copy = array.copyOf()
        MutableLongList(copy.size).apply { addAll(size, copy) }
    } else {
        MutableLongList()
    }

    fun add(id: Long) {
        bits.add(id)
    }

    fun toArray(): LongArray? {
        val size = bits.size
        if (size == 0) return null
        val result = LongArray(size)
        for (i in 0 until size) {
            result[i] = bits[i]
        }
        return result
    }
}
