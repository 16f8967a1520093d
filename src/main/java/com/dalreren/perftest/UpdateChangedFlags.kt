package com.dalreren.perftest

object UpdateChangedFlags {

    /**
     * Within every 3-bit slot, the lower of the two upper bits becomes their OR
     * and the higher one becomes their AND; all other bits are kept.
     */
    @JvmStatic
    fun mixFlags(flags: Int): Int {
        val lowBits = flags and 0x12492492
        val highBits = flags and 0x24924924
        // Example: a slot holding 0b100 becomes 0b010, 0b110 stays 0b110, and bit 0 of every slot
        // passes through.
        return (
            (flags and 0xc9249249.toInt()) or
                ((highBits shr 1) or lowBits) or
                ((lowBits shl 1) and highBits)
            )
    }
}
