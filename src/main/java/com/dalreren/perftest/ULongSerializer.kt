/*
 * Serializes ULongValue as an inline value named kotlin.ULong over a long serializer, writing and
 * reading the raw bits as a signed Long.
 */
package com.dalreren.perftest

@PublishedApi
internal object ULongSerializer : KSerializer<ULongValue> {
    override val descriptor: SerialDescriptor =
        InlineClassDescriptor("kotlin.ULong", BuiltinSerializers.longSerializer(LongCompanionObject))
    /**
     * The largest unsigned value is held in data as -1 and encoded as -1; decoding -1 gives back
     * the same bits.
     */
    override fun serialize(encoder: Encoder, value: ULongValue) = encoder.encodeInline(descriptor)
        .encodeLong(value.data) // encode unsigned as signed
    override fun deserialize(decoder: Decoder): ULongValue =
        ULongValue(decoder.decodeInline(descriptor).decodeLong()) // decode from signed
}
