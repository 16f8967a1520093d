/*
 * Serializes a ULongArray as a sequence of inline Long elements, one for each array slot.
 */
package com.dalreren.perftest

@OptIn(ExperimentalSerializationApi::class)
internal object ULongArraySerializer : KSerializer<ULongArray>,
    PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(ULong.serializer()) {
    override fun empty(): ULongArray = ULongArray(0)
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ULongArrayBuilder, checkIndex: Boolean) {
        // Each element is decoded as a signed Long and then reinterpreted, so its bit pattern is
        // kept. For example, -1 becomes 18446744073709551615.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }

    override fun ULongArray.collectionSize(): Int = size
    override fun ULongArray.toBuilder(): ULongArrayBuilder = ULongArrayBuilder(this)
    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        // Writes only the first size elements. toLong reverses the reinterpretation made in
        // readElement.
        repeat(size) { index ->
            encoder.encodeInlineElement(descriptor, index).encodeLong(content[index].toLong())
        }
    }
}
