/*
 * Serializes UByte as an inline value over Byte. serialize writes the same eight bits as a signed
 * byte and deserialize converts them back, so 200 is encoded as -56 and decodes again to 200.
 */
package com.dalreren.perftest

public object UByteSerializer : KSerializer<UByte> {
    override val descriptor: SerialDescriptor = inlinePrimitiveDescriptor("kotlin.UByte", Byte.serializer())

    public override fun deserialize(decoder: Decoder): UByte = decoder.decodeInline(descriptor).decodeByte().toUByte()
    public override fun serialize(encoder: Encoder, value: UByte) {
        encoder.encodeInline(descriptor).encodeByte(value.toByte())
    }
}
