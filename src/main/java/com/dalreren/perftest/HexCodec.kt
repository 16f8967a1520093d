@file:JvmName("HexCodec")

package com.dalreren.perftest

// Each byte value mapped to its two hex digit chars, high digit in the upper byte
private val upperHexPairs = IntArray(256) { i ->
    ("0123456789ABCDEF"[i shr 4].code shl 8) or "0123456789ABCDEF"[i and 0x0F].code
}

/**
 * Example: 0xAB gives ('a' << 8) | 'b'.
 */
val lowerHexPairs = IntArray(256) { i ->
    ("0123456789abcdef"[i shr 4].code shl 8) or "0123456789abcdef"[i and 0x0F].code
}

// Char code to digit value, -1 for chars that are not hex digits
private val hexDigitValues = IntArray(256) { -1 }.also {
    "0123456789abcdef".forEachIndexed { i, c -> it[c.code] = i }
    "0123456789ABCDEF".forEachIndexed { i, c -> it[c.code] = i }
}

/**
 * Same lookup as hexDigitValues but with Long entries, -1 for non-hex chars.
 */
val longHexDigitValues = LongArray(256) { -1 }.also {
    "0123456789abcdef".forEachIndexed { i, c -> it[c.code] = i.toLong() }
    "0123456789ABCDEF".forEachIndexed { i, c -> it[c.code] = i.toLong() }
}
