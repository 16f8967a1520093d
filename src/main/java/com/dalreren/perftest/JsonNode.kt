/*
 * Sealed base type whose companion returns JsonNodeSerializer as its serializer.
 */
package com.dalreren.perftest

@x4c(with = JsonNodeSerializer::class)
public sealed class JsonNode {
    public companion object {
        public fun serializer(): bz6<JsonNode> = JsonNodeSerializer
    }
}
