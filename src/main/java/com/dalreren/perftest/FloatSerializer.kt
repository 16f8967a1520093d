/*
 * Writes and reads Float values as primitive floats, reusing the built-in Float descriptor so
 * formats see the same shape as with the default Float serializer.
 */
package com.dalreren.perftest

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FloatSerializer: KSerializer<Float> {
    // Primitive descriptor named "kotlin.Float" of kind FLOAT
    override val descriptor: SerialDescriptor = Float.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }
    /**
     * Symmetric with serialize: both sides use the primitive float encoding.
     */
    override fun deserialize(decoder: Decoder): Float {
        return decoder.decodeFloat()
    }
}
