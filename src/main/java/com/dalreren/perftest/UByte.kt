/*
 * Wraps a signed Byte but compares and prints it as an unsigned value from 0 to 255.
 */
package com.dalreren.perftest

@JvmInline
value class UByte(val data: Byte) : Comparable<UByte> {

    companion object

    override fun compareTo(other: UByte): Int {
        // Masking with 0xFF maps negative bytes to 128..255: byte -1 becomes 255, so it sorts
        // above 127.
        return (data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)
    }

    override fun toString(): String {
        return (data.toInt() and 0xFF).toString()
    }
}
