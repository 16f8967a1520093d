/*
 * Queries an open-addressing float set. metadata packs one control byte per slot, eight slots per
 * long, and elements holds the float for the same slot index. contains hashes a value and probes
 * groups of eight control bytes for ones equal to the hash's low 7 bits, then confirms each
 * candidate against elements. equals, hashCode and joinToString walk metadata word by word and
 * visit each slot whose control byte is below 128.
 */
package com.dalreren.perftest

import androidx.annotation.IntRange

abstract class ScatterFloatSet private constructor() {
    /**
     * contains uses this as the bit mask for slot indices, so slots run from 0 to capacity. For
     * example, with capacity 15 a start of 37 wraps to 37 and 15 = 5.
     */
    @get:IntRange(from = 0)
    var capacity = 0
    var size = 0
    var metadata = ScatterMapSupport.sentinelBits
    var elements = ScatterFloatSupport.emptyElements()

    operator fun contains(element: Float): Boolean {
        // Open addressing: the low 7 hash bits are matched against a group of 8 metadata
        // bytes, the remaining bits choose where probing starts.
        val hash = element.hashCode() * -862048943
        // The xor leaves the low 16 bits unchanged and folds them into the upper half, so hash2 is
        // just the low 7 bits of hash.
        val spread = hash xor (hash shl 16)
        val hash2 = spread and 0x7f
        val mask = capacity
        var index = (spread ushr 7) and mask
        var probeOffset = 0
        while (true) {
            val m = metadata
            val groupIndex = index shr 3
            val shift = (index and 7) shl 3
            // Loads the 8 control bytes starting at slot index, which can span two longs. With
            // index 13, groupIndex is 1 and shift is 40, so bytes 5 to 7 of m[1] fill the low end
            // and m[2] fills the rest. When shift is 0, a shl by 64 would not shift at all on the
            // JVM, so the mask (-shift shr 63, zero only then) drops that half.
            val group = ((m[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                    (m[groupIndex] ushr shift)
            // Bytes equal to hash2 become zero here. The next line sets the high bit of each zero
            // byte, giving one candidate bit per slot that may match.
            val matches = (hash2 * 0x0101010101010101L) xor group
            var current = matches.inv() and (matches - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (current != 0L) {
                // Trailing zeros divided by 8 give the byte's position in the group. That position
                // is added to the start index and wrapped by mask.
                val slot = ((current.countTrailingZeroBits() shr 3) + index) and mask
                if (elements[slot] == element) {
                    return true
                }
                // Clears the lowest candidate bit so the next one is tried.
                current = current and (current - 1L)
            }

            // an empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                // The test above selects bytes with the high bit set and bit 1 clear. Bytes with
                // both bits set do not stop the search.
                break
            }

            // Steps grow by 8 each round, so from index 5 with mask 63 the groups start at 5, 13,
            // 29 and 53.
            probeOffset += 8
            index = (index + probeOffset) and mask
        }

        return false
    }

    override fun equals(other: Any?): Boolean {

        if (other === this) return true

        if (other !is ScatterFloatSet) return false

        if (other.size != size) return false

        val eles = elements
        val m = metadata
        // The final metadata word is never scanned, and with fewer than two words nothing is.
        // contains may still read that word as the upper half of a group.
        val lastIndex = m.size - 2
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                var slots = m[index]
                // Skips a word only when each of its bytes has the high bit set and bit 0 clear.
                // Any byte below 128 forces a scan.
                if ((slots.inv().shl(7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 before lastIndex and 7 at lastIndex. (index - lastIndex).inv() is
                    // negative only when the two are equal, since inv of 0 is -1, so ushr 31
                    // yields 1 just there.
                    val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        // A control byte below 128 marks a slot holding an element, found at
                        // elements[index * 8 + j].
                        val slot = (slots and 0xffL) < 128L
                        // Sizes already match, so this only checks that each stored element is
                        // found in other.
                        if (slot && (!other.contains(eles[(index shl 3) + j]))) {
                            return false
                        }
                        slots = slots shr 8
                    }
                    // Only the word at lastIndex yields fewer than 8 slots, so the scan ends
                    // there.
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

        return true
    }

    override fun hashCode(): Int {
        // Sums element hashes, so the result does not depend on which slot each element occupies.
        // An empty set hashes to 0.
        var hash = 0

        val eles = elements
        val m = metadata
        val lastIndex = m.size - 2
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                var slots = m[index]
                if ((slots.inv().shl(7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        val slot = (slots and 0xffL) < 128L
                        if (slot) {
                            hash += eles[(index shl 3) + j].hashCode()
                        }
                        slots = slots shr 8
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

        return hash
    }

    override fun toString(): String {
        // For example, elements 1.0 and 2.5 print as [1.0, 2.5], listed in slot order.
        return joinToString(prefix = "[", postfix = "]")
    }

    fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
    ): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(prefix)
        // The default limit of -1 never equals count, so every element is written.
        var count = 0

        val eles = elements
        val m = metadata
        val lastIndex = m.size - 2
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                var slots = m[index]
                if ((slots.inv().shl(7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                    for (i in 0 until bitCount) {
                        val slot = (slots and 0xffL) < 128L
                        if (slot) {
                            val element = eles[(index shl 3) + i]
                            // With limit 2 and three elements, the output is prefix, two elements,
                            // then truncated with no separator before it. The early return skips
                            // postfix, so the defaults give 1.0, 2.0...
                            if (count == limit) {
                                stringBuilder.append(truncated)
                                return stringBuilder.toString()
                            }
                            // The separator goes before every element except the first.
                            if (count != 0)
                                stringBuilder.append(separator)
                            stringBuilder.append(element)

                            count++
                        }
                        slots = slots shr 8
                    }
                    if (bitCount != 8) break
                }
                if (index == lastIndex) break
                index++
            }
        }

        stringBuilder.append(postfix)
        return stringBuilder.toString()
    }
}
