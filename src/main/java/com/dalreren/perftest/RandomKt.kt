package com.dalreren.perftest

import kotlin.random.Random
import kotlin.random.XorWowRandom

/**
 * Returns [Random] instance initialized with the given [seed].
 */
fun Random(seed: Long): Random = XorWowRandom(seed.toInt(), (seed shr 32).toInt())

/**
 * Throws [IllegalArgumentException] when the given [from] bound for random number generation is greater than or equal to
 * the given [until] bound, which means the random range is effectively empty.
 */
@PublishedApi
internal fun checkRangeNotEmpty(from: Int, until: Int) {
    // Equal bounds also fail, since until is exclusive: from 5, until 5 throws.
    require(until > from) { randomRangeEmptyMessage(from, until) }
}

/**
 * Returns a worded clarification of the specified [from] (inclusively) and [until] (exclusively)
 * boundaries of a random number range.
 */
@PublishedApi
internal fun randomRangeEmptyMessage(from: Any, until: Any) = "Random range is empty: [$from, $until)."

/**
 * Example: 10 has 28 leading zeros, giving 3; 0 gives -1.
 */
internal fun floorLog2(value: Int) = 31 - value.countLeadingZeroBits()

// Keeps the highest [bitCount] bits, shifted down; yields 0 when bitCount is 0.
internal fun Int.takeUpperBits(bitCount: Int) = this.ushr(32 - bitCount) and (-bitCount).shr(31)
