package com.dalreren.perftest

/**
 * Return true if the short array has the same contents as the given short array, or both are null.
 */
fun ShortArray?.shortArraysEqual(other: ShortArray?): Boolean = this.contentEquals(other)

/**
 * Return true if the int array has the same contents as the given int array, or both are null.
 */
fun IntArray?.intArraysEqual(other: IntArray?): Boolean = this.contentEquals(other)

/**
 * Return true if the byte array has the same contents as the given byte array, or both are null.
 */
fun ByteArray?.byteArraysEqual(other: ByteArray?): Boolean = this.contentEquals(other)

/**
 * Return true if the long array has the same contents as the given long array, or both are null.
 */
fun LongArray?.longArraysEqual(other: LongArray?): Boolean = this.contentEquals(other)
