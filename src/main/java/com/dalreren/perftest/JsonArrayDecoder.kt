/*
 * Decodes a JsonArray element by element, using each element's index as its string tag.
 * decodeElementIndex hands out 0 to size - 1 in order and then -1. For a three-element array, that
 * is 0, 1, 2, -1.
 */
package com.dalreren.perftest

private class JsonArrayDecoder(
    json: JsonConfig,
    value: JsonArray,
) : AbstractTreeDecoder(json, value) {
    private val array = value
    /**
     * This reads currentValue(), which returns array, so array must be declared above this line to
     * be set during construction.
     */
    private val size = currentValue().size
    private var currentIndex = -1

    override fun currentValue(): JsonArray = array

    override fun nodeAt(tag: String): JsonNode {
        return currentValue()[tag.toInt()]
    }

    override fun elementName(descriptor: SerialDescriptor, index: Int): String {
        return index.toString()
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        if (currentIndex < size - 1) {
            return ++currentIndex
        }
        return -1
    }
}
