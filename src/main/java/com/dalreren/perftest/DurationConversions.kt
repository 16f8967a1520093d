/*
 * Converts a count in a DurationUnit to milliseconds and saturates at 0x3fffffffffffffff instead
 * of overflowing. toMillis looks up the unit's multiplier and passes it to multiplySaturated. For
 * example, 2 HOURS gives 2 × 3,600,000 = 7,200,000.
 */
package com.dalreren.perftest

import kotlin.time.DurationUnit

internal class DurationConversions : DurationConversionsBase() {

    companion object {

        @JvmStatic
        fun toMillis(value: Long, unit: DurationUnit): Long {
            val multiplier = getMillisMultiplier(unit)
            return multiplySaturated(value, multiplier)
        }

        /**
         * MICROSECONDS and NANOSECONDS hit the else branch and throw.
         */
        private fun getMillisMultiplier(unit: DurationUnit): Long = when (unit) {
            DurationUnit.DAYS -> 24L * 3600 * 1000
            DurationUnit.HOURS -> 3600L * 1000
            DurationUnit.MINUTES -> 60L * 1000
            DurationUnit.SECONDS -> 1000L
            DurationUnit.MILLISECONDS -> 1L
            else -> throw IllegalStateException("Wrong unit for millisMultiplier: $unit")
        }


        private fun multiplySaturated(value: Long, other: Long): Long {
            if (value == 0L) return 0

            if (value == 1L) return CollectionUtils.coerceAtMost(other, 0x3fffffffffffffff)
            if (other == 1L) return CollectionUtils.coerceAtMost(value, 0x3fffffffffffffff)
            // Adds the bit lengths of both operands. For 5 and 1000 this gives 3 + 10 = 13, which
            // is below 63, so the product 5000 is exact. Above 63, the product must exceed the
            // cap.
            val bitLength = 128 - java.lang.Long.numberOfLeadingZeros(value) - java.lang.Long.numberOfLeadingZeros(other)
            return when {
                bitLength < 63 -> value * other
                bitLength > 63 -> 0x3fffffffffffffff
                else -> CollectionUtils.coerceAtMost(value * other, 0x3fffffffffffffff)
            }
        }

    }
}
