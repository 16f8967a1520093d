package com.dalreren.perftest

/**
 * Decodes a [JsonNode] to a polymorphic type `T`, using a [JsonTreeReader].
 */
public fun <T> JsonConfig.decodePolymorphic(
    discriminator: String,
    element: JsonNode,
    deserializer: ValueDeserializer<out T>
): T {
    // The discriminator lets the reader find the type field in the tree.
    return JsonTreeReader(
        json = this,
        element = element,
        discriminator = discriminator,
        descriptor = deserializer.descriptor
    ).let {
        it.decodeSerializableValue(deserializer)
    }
}
