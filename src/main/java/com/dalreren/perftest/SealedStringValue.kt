/*
 * Sealed JsonNode string subtype. toString returns asString, and the companion supplies
 * SealedStringValueSerializer.
 */
package com.dalreren.perftest

@x4c(with = SealedStringValueSerializer::class)
public sealed class SealedStringValue : JsonNode() {
    public abstract fun asString(): String

    public companion object {
        public fun serializer(): bz6<SealedStringValue> = SealedStringValueSerializer
    }

    override fun toString(): String = asString()
}
