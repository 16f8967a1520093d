package com.dalreren.perftest

/**
 * Decoder that yields no elements, so any structure decoded through it comes out empty.
 */
internal object NoOpDecoder : p0() {
    override val serializersModule: q5c = r5c.a()

    // -1 signals that there are no elements left to decode
    override fun decodeElementIndex(descriptor: k4c): Int = -1
}
