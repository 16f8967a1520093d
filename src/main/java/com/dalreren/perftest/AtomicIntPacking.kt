package com.dalreren.perftest

import androidx.compose.runtime.internal.AtomicInt

/**
 * Packs a 4-bit version and a 27-bit count into a single Int, backed by an [AtomicInt].
 */
@JvmInline
internal value class AtomicIntPacking private constructor(private val value: AtomicInt) {

    constructor() : this(AtomicInt(0))

    fun combine(version: Int, count: Int): Int {
        return pack(version, count)
    }

    private fun pack(version: Int, count: Int): Int {
        // Kotlin infix calls share one precedence and group left to right, so the version is
        // masked to 4 bits before the shift. Example: (3 shl 27) or 5 = 402653189. Counts wider
        // than 27 bits are truncated.
        return (version and VERSION_MASK shl 27) or (count and COUNT_MASK)
    }

    companion object {
        /**
         * A bit mask for the count value within the packed integer.  Only 27
         * bits are masked into the packed integer for the count value.
         */
        const val COUNT_MASK: Int = (1 shl 27) - 1

        /**
         * A bit mask for the version value within the packed integer.  Only 4
         * bits are masked into the packed integer for the version.
         */
        const val VERSION_MASK: Int = (1 shl 4) - 1
    }
}
