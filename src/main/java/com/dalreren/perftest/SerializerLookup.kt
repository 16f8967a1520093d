/*
 * Wraps the polymorphic serializer lookups so that a missing match throws instead of returning
 * null.
 */
package com.dalreren.perftest

fun <T : Any> AbstractPolymorphicSerializer<T>.findDeserializerOrThrow(
    decoder: Decoder,
    klassName: String?
): DeserializationStrategy<T> {
    // A null klassName is passed on unchanged to both calls.
    return this.findDeserializer(decoder, klassName) ?: throwUnknownClassName(klassName, this.baseClass)
}

fun <T : Any> AbstractPolymorphicSerializer<T>.findSerializerOrThrow(
    encoder: Encoder,
    value: T
): SerializationStrategy<T> {
    return this.findSerializer(encoder, value) ?: throwUnregisteredSubclass(value::class, this.baseClass)
}
