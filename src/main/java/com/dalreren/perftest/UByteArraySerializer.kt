/*
 * Maps unsigned byte arrays to and from a sequence of signed bytes, writing each element through
 * an inline element encoder and reading them back into a UByteArrayBuilder.
 */
package com.dalreren.perftest

@ExperimentalUnsignedTypes
object UByteArraySerializer : PrimitiveArraySerializer<UByte, UByteArray, UByteArrayBuilder>(BuiltinSerializers.serializer(
    UByte.Companion)), KSerializer<UByteArray> {
    override fun UByteArray.collectionSize(): Int = size

    override fun UByteArray.toBuilder(): UByteArrayBuilder = UByteArrayBuilder(this)

    override fun empty(): UByteArray = UByteArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UByteArrayBuilder, checkIndex: Boolean) = builder.append(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())

    override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        for (i in 0 until size) {
            // toByte keeps the bits, so 200 is written as -56 and toUByte restores it.
            encoder.encodeInlineElement(descriptor, i).encodeByte(content[i].toByte())
        }
    }
}
