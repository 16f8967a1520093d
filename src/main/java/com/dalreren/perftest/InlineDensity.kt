/*
 * Packs a Compose density and font scale into one Long so the pair travels as a single value. The
 * raw bits of each Float fill one 32-bit half, and the densityValue and fontScaleValue extensions
 * unpack them exactly.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.Density

@JvmInline
internal value class InlineDensity(
    private val packedValue: Long
) {
    override fun toString(): String =
        "InlineDensity(density=${packedValue.densityValue}, fontScale=${packedValue.fontScaleValue})"

    companion object {
        inline fun packDensity(density: Density): InlineDensity {
            return pack(density.density, density.fontScale)
        }

        /**
         * Packs the density into the high 32 bits and the font scale into the low 32 bits.
         */
        inline fun pack(density: Float, fontScale: Float): InlineDensity {
            // The mask stops sign extension of a negative bit pattern from spilling into the high
            // half.
            val lowInt = fontScale.toRawBits().toLong() and 0xFFFFFFFFL
            val highLong = density.toRawBits().toLong() shl Float.SIZE_BITS

            return InlineDensity(lowInt or highLong)
        }

        /**
         * NaN in both halves marks a missing density.
         */
        val unspecified = pack(Float.NaN, Float.NaN)

        val Long.densityValue: Float
            get() {
                val densityBits = (this shr Float.SIZE_BITS).toInt()
                return Float.fromBits(densityBits)
            }

        val Long.fontScaleValue: Float
            get() {
                val fontScaleBits = (this and 0xFFFFFFFFL).toInt()
                return Float.fromBits(fontScaleBits)
            }
    }
}
