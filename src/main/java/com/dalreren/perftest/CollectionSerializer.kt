/*
 * Decodes a collection through a builder: deserializeInto starts from an existing collection or a
 * fresh builder, then reads elements index by index, or, when the decoder reads sequentially,
 * reads the size first and then all elements in bulk, before closing the structure and turning the
 * builder into the result. Subclasses supply the builder, sizing and element-reading hooks.
 */
package com.dalreren.perftest

internal sealed class CollectionSerializer<Element, Collection, Builder> : ComposeTypeMarker<Collection> {
    override fun deserialize(decoder: Decoder): Collection = deserializeInto(decoder, null)

    protected abstract fun collectionSize(collection: Collection): Int

    protected abstract fun collectionIterator(collection: Collection): Iterator<Element>

    protected abstract fun allocateBuilder(): Builder

    protected abstract fun getBuilderSize(builder: Builder): Int

    protected abstract fun ensureCapacity(builder: Builder, size: Int)

    protected abstract fun toResult(builder: Builder): Collection

    protected abstract fun toBuilder(collection: Collection): Builder

    protected abstract fun readElement(decoder: Decoder2, index: Int, builder: Builder, checkIndex: Boolean = true)

    protected abstract fun readAll(decoder: Decoder2, builder: Builder, startIndex: Int, size: Int)

    private fun readCollectionSize(decoder: Decoder2, builder: Builder): Int {
        val size = decoder.decodeCollectionSize(descriptor)
        ensureCapacity(builder, size)
        return size
    }

    fun deserializeInto(decoder: Decoder, previous: Collection?): Collection {
        // Decoding into previous appends the new elements after its existing ones.
        val builder = previous?.let { toBuilder(it) } ?: allocateBuilder()
        val startIndex = getBuilderSize(builder)
        val dec = decoder.beginStructure(descriptor)
        if (!dec.decodeSequentially()) {
            while (true) {
                val index = dec.decodeElementIndex(descriptor)
                if (index == -1) break
                // Indices are offset by startIndex; with a previous collection of 3 elements,
                // decoded index 0 lands at slot 3.
                readElement(dec, startIndex + index, builder)
            }
        } else {
            val size = readCollectionSize(dec, builder)
            readAll(dec, builder, startIndex, size)
        }
        dec.endStructure(descriptor)
        return toResult(builder)
    }
}
