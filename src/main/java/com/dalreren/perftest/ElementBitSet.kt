package com.dalreren.perftest

internal class ElementBitSet(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: (descriptor: SerialDescriptor, index: Int) -> Boolean,
) {
    private var bits: Long
    private val words: LongArray

    init {
        val elementsCount = descriptor.elementsCount
        if (elementsCount <= 64) { // Fits one 64-bit word
            // Bits from elementsCount to 63 start set so the loop stops once the real elements are
            // done. For example, 3 leaves bits 0–2 clear. The shift count is taken mod 64, so 64
            // would give -1L, which is why 0L is used there.
            bits = if (elementsCount != 64) -1L shl elementsCount else 0L // Bits past the last element start as set
            words = EMPTY_WORDS
        } else {
            bits = 0L
            words = allocateWords(elementsCount)
        }
    }

    fun markSet(index: Int) {
        when {
            // Indices from 64 upward live in words, offset by WORD_START_INDEX.
            index < 64 -> bits = bits or (1L shl index)
            else -> setBitInWords(index)
        }
    }

    fun nextUnset(): Int {
        val elementsCount = descriptor.elementsCount
        while (bits != -1L) { // Some bits are still unset
            val bit = bits.inv().countTrailingZeroBits()
            // The bit is set before readIfAbsent runs, so each index is offered only once.
            bits = bits or (1L shl bit) // set the bit so we never check a single bit twice
            if (readIfAbsent(descriptor, bit)) return bit
        }
        return when {
            // Words are searched only after every bit in bits is set.
            elementsCount > 64 -> findFirstUnsetInWords() // Data may be in words (check after bits is completely checked)
            else -> -1 // We already found all of it, no need to search further
        }
    }

    private fun setBitInWords(index: Int) {
        words[(index ushr 6) - WORD_START_INDEX] = words[(index ushr 6) - WORD_START_INDEX] or (1L shl (index and 63))
    }

    private fun findFirstUnsetInWords(): Int {
        for (wordIndex in words.indices) {
            var bitIndex = (wordIndex + WORD_START_INDEX) * 64 // Calculate start of bits for this word (offset because the first 64 elements are tracked in bits)
            var word = words[wordIndex]

            while (word != -1L) { // Make sure there are some bits unset in the word
                val bit = word.inv().countTrailingZeroBits()
                word = word or (1L shl bit) // set the bit so we never check a single bit twice
                bitIndex += bit
                if (readIfAbsent(descriptor, bitIndex)) {
                    // The updated word is stored before returning, so the next call resumes past
                    // this bit.
                    words[wordIndex] = word
                    return bitIndex
                } else {
                    bitIndex -= bit // Reset bitIndex for next check in current word
                }
            }
            words[wordIndex] = word
        }
        return -1
    }

    private fun allocateWords(elementsCount: Int): LongArray {
        // The first 64 elements are tracked in bits. For example, 130 elements give (129 ushr 6) =
        // 2 words, covering indices 64–191.
        val words = LongArray((elementsCount - 1) ushr 6)
        if (elementsCount and 63 != 0) {
            // The shift count is taken mod 64. For 130 elements the shift is 2, which leaves
            // indices 128–129 clear and marks the rest of the word set.
            words[words.lastIndex] = -1L shl elementsCount // Crop the last index if we didn't fill the last word
        }
        return words
    }

    private companion object {
        private val EMPTY_WORDS = LongArray(0)
        private const val WORD_START_INDEX = 1 // The first word is held in bits, so words start at word index 1.
    }
}
