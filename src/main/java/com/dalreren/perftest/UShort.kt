/*
 * Treats a Short as unsigned for ordering and text; for example, -1 masks to 65535.
 */
package com.dalreren.perftest

@JvmInline
value class UShort(val data: Short) : Comparable<UShort> {

    override fun compareTo(other: UShort): Int = (data.toInt() and 0xFFFF).compareTo(other.data.toInt() and 0xFFFF)

    override fun toString(): String = (data.toInt() and 0xFFFF).toString()

    companion object
}
