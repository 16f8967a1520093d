/*
 * Decodes a single JSON primitive node through the tree decoder by exposing it under one fixed
 * tag.
 */
package com.dalreren.perftest

private class JsonPrimitiveDecoder(json: JsonConfig, private val primitiveValue: JsonNode, polymorphicDiscriminator: String?) : AbstractTreeDecoder(json, primitiveValue, polymorphicDiscriminator, null) {
    init {
        pushTag("primitive")
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 0

    override fun rootValue(): JsonNode = primitiveValue

    override fun getElementByTag(tag: String): JsonNode {
        // Compares by reference, which matches because the string literal pushed in init is
        // interned.
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return rootValue()
    }
}
