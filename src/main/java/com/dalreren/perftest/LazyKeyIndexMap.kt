/*
 * Builds, once at construction, a two-way lookup between item keys and indices for the
 * nearestRange window, clamped to the last item in intervalContent. Keys go into an array offset
 * by startIndex and into a key-to-index map, so getIndex and getKey answer without walking the
 * intervals. Lookups outside the window give -1 or null.
 */
package com.dalreren.perftest

internal class LazyKeyIndexMap(
    nearestRange: IndexRange,
    intervalContent: IntervalContent<*>
) : KeyIndexMap {
    private val keyToIndexMap: ObjectIndexMap<Any>

    private val keys: Array<Any?>

    private val startIndex: Int

    init {
        val itemProvider = intervalContent.intervals
        val first = nearestRange.first
        if (first < 0) throwPreconditionFailure("negative nearestRange.first")
        // For example, a range of 10..50 over 30 items clamps last to 29, which gives 20 keys
        // starting at index 10.
        val last = nearestRange.last.coerceAtMost(itemProvider.size - 1)

        if (last < first) {
            this.keyToIndexMap = emptyObjectIndexMap()
            this.keys = emptyArray()
            startIndex = 0
        } else {
            val itemsCount = last - first + 1
            keys = arrayOfNulls(itemsCount)
            startIndex = first
            val map = MutableObjectIndexMap<Any>(itemsCount)
            itemProvider.forEach(first, last) { interval ->
                val key = (interval.value as IntervalContent.Interval).key
                // Only the part of each interval that overlaps first..last is keyed, and the key
                // lambda receives the index relative to the interval's start.
                val minIndex = first.coerceAtLeast(interval.startIndex)
                val maxIndex = last.coerceAtMost(interval.startIndex + interval.size - 1)
                for (i in minIndex..maxIndex) {
                    // fall back to a default key when the interval gives none
                    val itemKey = key?.invoke(i - interval.startIndex)
                        ?: androidx.compose.foundation.lazy.layout.m.a(i)
                    map.set(itemKey, i)
                    keys[i - startIndex] = itemKey
                }
            }
            keyToIndexMap = map
        }
    }

    override fun getIndex(key: Any): Int = keyToIndexMap.getOrDefault(key, -1)
    override fun getKey(index: Int): Any? = keys.getOrElse(index - startIndex) { null }
}
