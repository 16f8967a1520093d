/*
 * Serializes a BooleanArray as a sequence of Boolean elements: reading decodes each element and
 * appends it to a builder, and writing encodes the first size entries in index order.
 */
package com.dalreren.perftest

internal object BooleanArraySerializer :
    PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(
        Boolean.serializer()
    ), ComposeTypeMarker<BooleanArray> {
    override fun BooleanArray.collectionSize(): Int = size

    override fun BooleanArray.toBuilder(): BooleanArrayBuilder = BooleanArrayBuilder(this)

    override fun empty(): BooleanArray = BooleanArray(0)

    /**
     * Each decoded value is appended, so the array keeps the order in which the elements are read.
     */
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: BooleanArrayBuilder,
        checkIndex: Boolean
    ) {
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: BooleanArray,
        size: Int
    ) {
        for (i in 0 until size) encoder.encodeBooleanElement(descriptor, i, content[i])
    }
}
