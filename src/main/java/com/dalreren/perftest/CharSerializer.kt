/*
 * Serializes a Char as a primitive of kind CHAR: it is written with encodeChar and read back with
 * decodeChar, with no state kept between calls.
 */
package com.dalreren.perftest

/**
 * Default implementation of [KSerializer] for type [Char].
 */
public object CharSerializer : KSerializer<Char> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR)

    override fun deserialize(decoder: Decoder): Char = decoder.decodeChar()

    override fun serialize(encoder: Encoder, value: Char) = encoder.encodeChar(value)
}
