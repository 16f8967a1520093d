package com.dalreren.perftest

/**
 * Returns the size of the UTF-8 string or substring, in bytes.
 *
 * @param beginIndex index of the first char to include
 * @param endIndex index of the first char to exclude
 */
inline fun String.utf8Length(beginIndex: Int = 0, endIndex: Int = length): Long {
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    var result = 0L
    var i = beginIndex
    // Counts by UTF-16 units, so a pair is only seen when both halves lie inside the range.
    while (i < endIndex) {
        val c = this[i].code
        when {
            c < 0x80 -> {
                // A 7-bit ASCII character is one byte in UTF-8.
                result++
            }
            c < 0x800 -> {
                // A 2-byte UTF-8 sequence.
                result += 2
            }
            // Characters from 0x800 up to 0xFFFF that are not surrogates take 3 bytes, for example
            // 0x20AC.
            c !in 0xD800..0xDFFF -> {
                // A 3-byte UTF-8 sequence.
                result += 3
            }
            else -> {
                // `c` is a surrogate. If `c` is a high surrogate and the following character is a
                // low surrogate then together they represent a code point of 4 bytes.
                val low = if (i + 1 < endIndex) this[i + 1].code else 0
                // A low surrogate first, or a high one without a following low, counts as one
                // byte.
                if (c > 0xDBFF || low !in 0xDC00..0xDFFF) {
                    // A byte count for '?' (a lone surrogate).
                    result++
                } else {
                    // A 4-byte UTF-8 sequence representing a code point.
                    result += 4
                    // Skip the low surrogate as well.
                    i++
                }
            }
        }
        i++
    }
    return result
}
