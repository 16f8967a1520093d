/*
 * Converts a Uuid to its string form and reads it back from a string, with the descriptor
 * declaring a STRING primitive.
 */
package com.dalreren.perftest

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
internal object UuidSerializer : ValueSerializer<Uuid> {
    override val descriptor: ValueDescriptor = PrimitiveValueDescriptor("kotlin.uuid.Uuid", PrimitiveValueKind.STRING)

    override fun serialize(encoder: ValueEncoder, value: Uuid) {
        // toString gives the standard 36-character hex-and-dash form.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: ValueDecoder): Uuid {
        return Uuid.c(decoder.decodeString())
    }
}
