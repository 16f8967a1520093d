/*
 * Serializes UShort as an inline Short under the name kotlin.UShort. toShort keeps the 16 bits, so
 * 65535 is written as -1, and toUShort turns -1 back into 65535; every value round-trips exactly.
 */
package com.dalreren.perftest

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalUnsignedTypes::class)
public object UShortSerializer : ComposeTypeMarker<UShort> {
    override val descriptor: SerialDescriptor =
        inlinePrimitiveDescriptor(
            "kotlin.UShort",
            Short.serializer()
        )

    override fun deserialize(decoder: Decoder): UShort {
        return decoder.decodeInline(descriptor).decodeShort().toUShort()
    }

    override fun serialize(encoder: Encoder, value: UShort) {
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
    }
}
