package com.dalreren.perftest

import androidx.annotation.IntRange

/**
 * Read-only base of a set of primitive ints, stored with open addressing in the Swiss Table
 * layout: one metadata byte per slot and a parallel array of elements.
 */
public sealed class IntScatterSet {

    /**
     * One byte per slot, packed eight to a Long. A byte below 128 marks a full slot. Iteration
     * stops at metadata.size - 2, so the last word is never scanned as slots.
     */
    @JvmField
    internal var metadata: LongArray = ScatterMapSupport.sentinelBits

    @JvmField
    internal var elements: IntArray = ScatterUtils.emptyIntArray()

    /**
     * contains uses this value directly as the probe mask, so it must be one less than a power of
     * two for indexes to wrap correctly.
     */
    @JvmField
    internal var _capacity: Int = 0

    /**
     * The number of elements in this set.
     */
    @JvmField
    internal var size: Int = 0

    /**
     * The capacity of this set, which can hold up to [capacity] elements without needing
     * to resize itself.
     */
    @get:IntRange(from = 0L)
    public val capacity: Int
        get() = _capacity

    /**
     * @return True if this set contains [element], false otherwise.
     */
    public operator fun contains(element: Int): Boolean {
        // Scrambles the value. The low 7 bits become the tag kept in metadata, and the remaining
        // bits pick the starting slot.
        val hash = element.hashCode() * -862048943 // murmur3 32-bit constant
        val hashCode = hash xor (hash shl 16)

        val h2 = hashCode and 0x7F
        val mask = _capacity
        var probeOffset = (hashCode ushr 7) and mask
        var probeIndex = 0

        while (true) {
            // Example: probeOffset 13 reads word 1 starting at bit 40.
            val index = probeOffset shr 3
            val bitOffset = (probeOffset and 0x7) shl 3

            val low = metadata[index] ushr bitOffset
            // the next word only contributes when the group does not start on a word boundary
            val high = (metadata[index + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)
            val currentMetadata = low or high

            // Repeats the tag in all eight bytes, so matching bytes become zero. The next two
            // lines set the high bit of zero bytes. Such hits can be false, which is why each one
            // is confirmed by comparing elements.
            val target = currentMetadata xor (h2 * 72340172838076673L)
            var match = target.inv() and (target - 72340172838076673L)
            match = match and -9187201950435737472L

            while (match != 0L) {
                // Trailing zeros divided by 8 gives the byte within the group. The result is
                // wrapped by the mask.
                val i = (probeOffset + (match.countTrailingZeroBits() shr 3)) and mask

                val element2 = elements[i]
                if (element2 == element) {
                    return true
                }
                match = match and (match - 1)
            }

            // Flags bytes with bit 7 set and bit 1 clear. Finding one ends the probe. Bytes with
            // both bits set do not stop it.
            var empty = currentMetadata and (currentMetadata.inv() shl 6)
            empty = empty and -9187201950435737472L
            if (empty != 0L) {
                return false
            }

            // The step grows by 8 each round, so probes land at +8, +16, +24 from one another.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * @return True if this set is empty, false otherwise.
     */
    public fun isEmpty(): Boolean = size == 0

    /**
     * @return True if this set is not empty, false otherwise.
     */
    public fun isNotEmpty(): Boolean = size != 0

    override fun toString(): String {
        return joinToString(prefix = "[", postfix = "]")
    }

    /**
     * Creates a String from all the elements separated using `separator` and using `prefix` and
     * `postfix` if supplied.
     *
     * If the collection could be huge, you can specify a non-negative value of `limit`, in
     * which case only the first [limit] elements will be appended, followed by the [truncated]
     * string (which defaults to "...") in place of the postfix.
     */
    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
    ): String {
        val builder = StringBuilder()
        builder.append(prefix)
        var count = 0

        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                var slice = metadata[index]
                // A word whose eight bytes all have bit 7 set and bit 0 clear holds no full slot,
                // so it is skipped whole.
                if ((slice.inv() shl 7) and slice and -9187201950435737472L != -9187201950435737472L) {
                    val realIndex = index shl 3
                    // Example: index < lastIndex gives a negative difference whose inverse shifts
                    // to 0, so 8 slots. At index == lastIndex the result is 1, so only 7 slots.
                    val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                    for (i in 0 until bitCount) {
                        if ((slice and 0xFFL) < 128L) {
                            val element = elements[realIndex + i]
                            // This is checked before appending, so exactly limit elements print,
                            // then truncated replaces the postfix. A limit of -1 never matches.
                            if (count == limit) {
                                builder.append(truncated)
                                return builder.toString()
                            }
                            if (count != 0) {
                                builder.append(separator)
                            }
                            builder.append(element)
                            count++
                        }
                        slice = slice shr 8
                    }
                    if (bitCount != 8) {
                        break
                    }
                }

                if (index == lastIndex) {
                    break
                }
                index++
            }
        }
        builder.append(postfix)
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntScatterSet) return false

        // Sizes are equal, so finding every element of this set in other is enough.
        if (other.size != size) return false

        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var index = 0
            using@ do {
                var slice = metadata[index]
                if ((slice.inv() shl 7) and slice and -0x7f7f7f7f7f7f7f80 != -0x7f7f7f7f7f7f7f80) {
                    val realIndex = index shl 3
                    val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                    for (i in 0 until bitCount) {
                        if ((slice and 0xFFL) < 128L) {
                            val element = elements[realIndex + i]
                            if (!other.contains(element)) return false
                        }
                        slice = slice shr 8
                    }
                    if (bitCount != 8) break@using
                }
                if (index == lastIndex) break@using
                index++
            } while (true)
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var index = 0
            using@ do {
                var slice = metadata[index]
                if ((slice.inv() shl 7) and slice and -0x7f7f7f7f7f7f7f80 != -0x7f7f7f7f7f7f7f80) {
                    val realIndex = index shl 3
                    val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                    for (i in 0 until bitCount) {
                        if ((slice and 0xFFL) < 128L) {
                            val element = elements[realIndex + i]
                            // A wrapping sum that ignores order, so equal sets get the same hash.
                            hash += element.hashCode()
                        }
                        slice = slice shr 8
                    }
                    if (bitCount != 8) {
                        break@using
                    }
                }
                if (index == lastIndex) {
                    break@using
                }
                index++
            } while (true)
        }

        return hash
    }
}
