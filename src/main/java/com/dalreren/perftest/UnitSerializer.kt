/*
 * Serializer for Unit that forwards its descriptor, encoding and decoding to an object serializer
 * named kotlin.Unit.
 */
package com.dalreren.perftest

object UnitSerializer : KSerializer<Unit> {

    private val delegate = ObjectSerializer("kotlin.Unit", Unit)

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): Unit {
        return delegate.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: Unit) {
        delegate.serialize(encoder, value)
    }
}
