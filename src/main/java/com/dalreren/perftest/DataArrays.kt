/*
 * Boxes each primitive array type into an Array of nullable elements. Each public box function
 * delegates to a private extension that builds a new array of the same size. The extension copies
 * the input element by element, so the result never holds null, even though its type permits it.
 */
package com.dalreren.perftest

private val TAG = Logger.tagWithPrefix("Data")

fun boxBooleans(arr: BooleanArray): Array<Boolean?> {
    return arr.toBoxedBooleanArray()
}

fun boxBytes(arr: ByteArray): Array<Byte?> {
    return arr.toBoxedByteArray()
}

fun boxDoubles(arr: DoubleArray): Array<Double?> {
    return arr.toBoxedDoubleArray()
}

fun boxFloats(arr: FloatArray): Array<Float?> {
    return arr.toBoxedFloatArray()
}

fun boxInts(arr: IntArray): Array<Int?> {
    return arr.toBoxedIntArray()
}

fun boxLongs(arr: LongArray): Array<Long?> {
    return arr.toBoxedLongArray()
}

/**
 * Array(size) runs the lambda once per index in order, so [true, false] becomes a boxed [true,
 * false]; an empty input gives an empty array.
 */
private fun BooleanArray.toBoxedBooleanArray(): Array<Boolean?> {
    return Array(this.size) { index: Int ->
        this[index]
    }
}

private fun ByteArray.toBoxedByteArray(): Array<Byte?> {
    return Array(this.size) { index: Int ->
        this[index]
    }
}

private fun DoubleArray.toBoxedDoubleArray(): Array<Double?> {
    return Array(this.size) { index: Int ->
        this[index]
    }
}

private fun FloatArray.toBoxedFloatArray(): Array<Float?> {
    return Array(this.size) { index: Int ->
        this[index]
    }
}

private fun IntArray.toBoxedIntArray(): Array<Int?> {
    return Array(this.size) { index: Int ->
        this[index]
    }
}

private fun LongArray.toBoxedLongArray(): Array<Long?> {
    return Array(this.size) { index: Int ->
        this[index]
    }
}
