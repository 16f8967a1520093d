@file:JvmName("BytesConverter")

package com.dalreren.perftest

/**
 * Converts an array of strings to a byte array.
 *
 * @param strings The array of strings to concatenate and convert.
 * @return The concatenated byte array.
 */
fun concatToBytes(strings: Array<String>): ByteArray {
    // Calculate the total number of bytes
    var length = 0
    // Counts chars, since each char becomes exactly one byte.
    for (s in strings) length += s.length

    // Create a byte array to store all bytes
    val allBytes = ByteArray(length)

    // Copy all bytes to the byte array
    var i = 0
    for (s in strings) {
        // Keeps only the low 8 bits of each char, not UTF-8; "ab", "c" gives 97, 98, 99.
        for (c in s) allBytes[i++] = c.code.toByte()
    }

    return allBytes
}
